/*
 * Reads SDK switches and limits from Apollo remote config and supplies a fixed fallback for each.
 * Every getter fetches the variant again on each call. The log flag, the network-cache flag and
 * both omega limits come from the experiment under CONFIG_LIMIT_MAP_KEY, while the distraction
 * exemption depends only on whether its own toggle is available. A missing or unavailable variant,
 * or a null experiment, yields the default: false for the flags, 0.001 and 0.05 for the limits.
 */
package com.didichuxing.tracklib.hundredsixtyonegkqjka;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloExperiment;
import com.didichuxing.apollo.sdk.ApolloVariant;
import com.didichuxing.tracklib.hundredsixtyonepwiyysc.TrackerConstants.ConfigKeys;

/**
 * 埋点 Apollo 配置
 */
public class TrackConfig {

    private TrackConfig() {
    }

    /**
     * 分心事件豁免开关是否生效
     *
     * @return key 存在并且生效时为 true
     */
    public static boolean isExemptDistraction() {

        boolean exemptDistraction = false;

        // The switch is on whenever the toggle is available, and no experiment value is read.
        ApolloVariant apolloVariant = Apollo.getVariant(ConfigKeys.OPEN_EXEMPT_DISTRACTION_KEY);

        if (apolloVariant != null && apolloVariant.isAvailable()) {

            exemptDistraction = true;

        }

        return exemptDistraction;
    }

    /**
     * 获取是否打印日志
     *
     * @return 是否打印日志
     */
    public static boolean isLogEnabled() {

        boolean logEnabled = false;

        ApolloVariant apolloVariant = Apollo.getVariant(ConfigKeys.CONFIG_LIMIT_MAP_KEY);

        if (apolloVariant != null && apolloVariant.isAvailable()) {
            ApolloExperiment experiment = apolloVariant.getExperiment();

            if (null != experiment) {
                // The flag is on only when the stored value equals FLAG_ON, which is 1; a missing
                // key reads as 0, so logging stays off, and a stored 2 also reads as off.
                logEnabled = experiment.getValue(ConfigKeys.ENABLE_LOG_KEY, 0) == ConfigKeys.FLAG_ON;
            }
        }

        return logEnabled;
    }

    /**
     * 获取是否开启了缓存功能
     *
     * @return 是否开启了缓存
     */
    public static boolean isNetworkCacheEnabled() {

        boolean cacheEnabled = false;

        ApolloVariant apolloVariant = Apollo.getVariant(ConfigKeys.CONFIG_LIMIT_MAP_KEY);

        if (apolloVariant != null && apolloVariant.isAvailable()) {
            ApolloExperiment experiment = apolloVariant.getExperiment();

            if (null != experiment) {
                // The same rule as the log flag applies here: only a value of 1 turns the cache
                // on.
                cacheEnabled = experiment.getValue(ConfigKeys.ENABLE_NETWORK_CACHE_KEY, 0) == ConfigKeys.FLAG_ON;
            }
        }

        return cacheEnabled;
    }


    /**
     * 获取心跳数据的 omega 限制值
     *
     * @return 心跳 omega 限制值
     */
    public static float getOmegaLimitHeartBeat() {
        // Fallback when the variant or experiment is missing; the experiment read also returns
        // this value when the key is absent.
        float limitHeartBeat = 0.001F;
        ApolloVariant apolloVariant = Apollo.getVariant(ConfigKeys.CONFIG_LIMIT_MAP_KEY);

        if (apolloVariant != null && apolloVariant.isAvailable()) {
            ApolloExperiment experiment = apolloVariant.getExperiment();

            if (experiment != null) {
                limitHeartBeat = experiment.getValue(ConfigKeys.OMEGA_LIMIT_HEARTBEAT_KEY, 0.001F);
            }
        }


        return limitHeartBeat;
    }

    /**
     * 获取其他数据的 omega 限制值
     *
     * @return 其他数据的 omega 限制值
     */
    public static float getOmegaLimitCommon() {

        // Default for non-heartbeat data, used in the same fallback cases as the heartbeat limit.
        float limitCommon = 0.05F;

        ApolloVariant apolloVariant = Apollo.getVariant(ConfigKeys.CONFIG_LIMIT_MAP_KEY);

        if (apolloVariant != null && apolloVariant.isAvailable()) {

            ApolloExperiment experiment = apolloVariant.getExperiment();

            if (experiment != null) {
                limitCommon = experiment.getValue(ConfigKeys.OMEGA_LIMIT_COMMON, 0.05F);
            }
        }

        return limitCommon;
    }

}
