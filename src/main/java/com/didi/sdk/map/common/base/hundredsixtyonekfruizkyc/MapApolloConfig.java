/*
 * Reads remote Apollo toggles to pick map zoom levels, a fold-strategy flag and drag adsorb rates.
 * When a toggle is not allowed, it falls back to local constants. Each call queries its toggle
 * afresh, so results can differ between calls. The two rate getters share one pattern: the drag
 * count picks one of three experiment params, each parsed from a string, and the result is logged
 * through PoiHelper.log.
 */
package com.didi.sdk.map.common.base.hundredsixtyonekfruizkyc;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Toggle;

public class MapApolloConfig {

    /**
     * This simple class name is the log tag passed to PoiHelper.log.
     */
    public static final String TAG = MapApolloConfig.class.getSimpleName();

    public static final String MIN_MAPLEVEL_KEY = "min_maplevel";

    public static final String NORMAL_MAPLEVEL_KEY = "normal_maplevel";
    public static final String SHOW_POI_MAPLEVEL_KEY = "show_poi_maplevel";

    private static final float NORMAL_LEVEL = 17;

    public static final float NON_NORMAL_LEVEL = 14;

    public static final float SHOW_POI_LEVEL = 15;

    private static final float DEFAULT_ADSORB_RATE = 0.05f;

    public static float getMapLevel(final String key) {
        // A null or empty key skips the toggle and yields 17.
        if (TextUtils.isEmpty(key)) return NORMAL_LEVEL;
        final String experimentName = "map_dropoff_confirm_bestview_maplevel_Android";
        final Toggle experiment = Apollo.getToggle(experimentName);
        if (experiment.allow()) {
            // The key itself names the param. Its default is 17 only for normal_maplevel, matched
            // ignoring case, and 14 for any other key; for example, min_maplevel gives 14 unless
            // the experiment sets it.
            return experiment.getExperiment().getParam(key, NORMAL_MAPLEVEL_KEY.equalsIgnoreCase(key) ? NORMAL_LEVEL : NON_NORMAL_LEVEL);
        } else {
            return NORMAL_MAPLEVEL_KEY.equalsIgnoreCase(key) ? NORMAL_LEVEL : NON_NORMAL_LEVEL;
        }
    }

    public static float getShowPoiMapLevel() {
        final String experimentName = "map_dropoff_confirm_overlay_maplevel_Android";
        final Toggle experiment = Apollo.getToggle(experimentName);
        if (experiment.allow()) {
            return experiment.getExperiment().getParam(SHOW_POI_MAPLEVEL_KEY, SHOW_POI_LEVEL);
        } else {
            return SHOW_POI_LEVEL;
        }
    }


    /**
     * 获取地址折叠策略开关
     *
     * @return boolean
     */
    public static boolean isFoldStrategyEnabled() {
        final String experimentName = "roam_mapPickUpTitle_foldStrategy";
        final Toggle toggle = Apollo.getToggle(experimentName);
        return toggle.allow();
    }

    /**
     * 获取吸附距离
     *
     * @param mapdragTimes int
     * @return float
     */
    public static float getAdsorbRate(int mapdragTimes) {
        float nearestRate = DEFAULT_ADSORB_RATE;
        final String experimentName = "map_dropoff_confirm_dragmap";
        final Toggle toggle = Apollo.getToggle(experimentName);
        if (toggle.allow()) {
            // The drag count selects the param: 0 uses max_range, 1 uses middle_range, and 2 or
            // more use min_range. A negative count matches none and keeps 0.05, as does a
            // disallowed toggle. Float.parseFloat throws NumberFormatException if the param text
            // is not a number.
            if (mapdragTimes == 0) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("max_range", "0.05"));
            } else if (mapdragTimes == 1) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("middle_range", "0.01"));
            } else if (mapdragTimes > 1) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("min_range", "0.01"));
            }
        }
        // This only prints when PoiHelper logging is on; toggle.allow() is queried a second time
        // here.
        PoiHelper.log(TAG, "getAdosorbRate-" + "toggle.allow()=" + toggle.allow() + "--nearestRate=" + nearestRate + "--mapdragTimes=" + mapdragTimes);
        return nearestRate;
    }

    /**
     * 获取即时单翻新吸附距离
     *
     * @param mapdragTimes int
     * @return float
     */
    public static float getSyncDepartureAdsorbRate(int mapdragTimes) {
        float nearestRate = DEFAULT_ADSORB_RATE;
        final String experimentName = "map_alter_pickup_point_510";
        final Toggle toggle = Apollo.getToggle(experimentName);
        if (toggle.allow()) {
            if (mapdragTimes == 0) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("max_range", "0.05"));
            } else if (mapdragTimes == 1) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("middle_range", "0.01"));
            } else if (mapdragTimes > 1) {
                // Unlike getAdsorbRate, min_range defaults to 0.00 here, so after two or more
                // drags with the param unset the rate is 0.
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("min_range", "0.00"));
            }
        }
        PoiHelper.log(TAG, "getSyncDepartureAdosorbRate-" + "toggle.allow()=" + toggle.allow() + "--nearestRate=" + nearestRate + "--mapdragTimes=" + mapdragTimes);
        return nearestRate;
    }

}
