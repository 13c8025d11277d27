/*
 * Builds parameter maps for SDK lifecycle events (init, local install, remote install, load and
 * relaunch) and sends each map to two receivers. It goes first to the EventRouter listener
 * registered under the app id, then to OmegaSDK.trackEvent. The KEY_ constants name the map
 * entries and the EVENT_ constants name the events; each method fills only the keys its event
 * uses. Both receivers get the same map object, so a listener that changes the map also changes
 * what OmegaSDK records.
 */
package com.didi.mait.sdk.hundredsixtyonernfcaeyv;

import android.text.TextUtils;

import com.didi.mait.sdk.bean.BundleConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    public static final String SDK_TAG = "tech_mait_sdk";
    public static final String KEY_APP_ID = "app_id";
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_ASSETS_DIR = "assets_dir";
    public static final String KEY_URL = "url";
    public static final String KEY_ENV = "env";

    public static final String KEY_IS_LAST_APP_CRASH = "is_last_app_crash";
    public static final String KEY_IS_LAST_SDK_CRASH = "is_last_sdk_crash";
    public static final String KEY_IS_MANDATORY = "is_mandatory";
    public static final String KEY_IS_SUCCEED = "is_succeed";
    public static final String KEY_TIME_COST = "time_cost";
    public static final String KEY_OLD_CONFIG = "old_config";
    public static final String KEY_CUR_CONFIG = "cur_config";
    public static final String KEY_ERROR_CODE = "error_code";

    public static final String EVENT_INIT = "tech_mait_sdk_init";
    public static final String EVENT_LOCAL_INSTALL = "tech_mait_sdk_local_install";
    public static final String EVENT_REMOTE_INSTALL = "tech_mait_sdk_remote_install";
    public static final String EVENT_LOAD = "tech_mait_sdk_load";
    public static final String EVENT_RELAUNCH = "tech_mait_sdk_relaunch";

    public static void trackInit(String appId, String nativeVersion, boolean isLastAppCrash) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_APP_VERSION, nativeVersion);
        // The flag is stored boxed as a Boolean, so receivers read an object, not a primitive.
        params.put(KEY_IS_LAST_APP_CRASH, isLastAppCrash);
        EventRouter.dispatch(appId, EVENT_INIT, params);
        OmegaSDK.trackEvent(EVENT_INIT, params);
    }

    public static void trackLocalInstall(String appId, String dirName, boolean isLastSDKCrash, BundleConfig oldConfig, BundleConfig newConfig, int errorCode, long timeCost) {

        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_ASSETS_DIR, dirName);
        params.put(KEY_IS_LAST_SDK_CRASH, isLastSDKCrash);
        params.put(KEY_ERROR_CODE, errorCode);
        // String.valueOf turns a null config into "null", so the old_config entry is always
        // present as text.
        params.put(KEY_OLD_CONFIG, String.valueOf(oldConfig));
        // With no new config, cur_config repeats old_config; e.g. a null newConfig gives the same
        // text under both keys.
        if (newConfig == null) {
            newConfig = oldConfig;
        }
        params.put(KEY_CUR_CONFIG, String.valueOf(newConfig));
        params.put(KEY_TIME_COST, timeCost);
        EventRouter.dispatch(appId, EVENT_LOCAL_INSTALL, params);
        OmegaSDK.trackEvent(EVENT_LOCAL_INSTALL, params);
    }

    public static void trackRemoteInstall(String appId, String nativeVersion, BundleConfig oldConfig, BundleConfig newConfig, int env, int errorCode, long timeCost) {

        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_APP_VERSION, nativeVersion);
        params.put(KEY_ENV, env);
        params.put(KEY_ERROR_CODE, errorCode);
        params.put(KEY_OLD_CONFIG, String.valueOf(oldConfig));
        // This uses the same fallback as trackLocalInstall, written inline, and leaves the
        // newConfig parameter itself unchanged.
        params.put(KEY_CUR_CONFIG, String.valueOf(newConfig != null ? newConfig : oldConfig));
        // is_mandatory is false whenever newConfig is null, whatever oldConfig holds.
        params.put(KEY_IS_MANDATORY, newConfig != null ? newConfig.isMandatory : false);
        params.put(KEY_TIME_COST, timeCost);
        EventRouter.dispatch(appId, EVENT_REMOTE_INSTALL, params);
        OmegaSDK.trackEvent(EVENT_REMOTE_INSTALL, params);
    }

    public static void trackLoad(String appId, String url, boolean isLastSDKCrash, boolean isSucceed, long timeCost) {
        // A load with a null or empty url is neither dispatched to the listener nor sent to
        // OmegaSDK.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_URL, url);
        params.put(KEY_IS_LAST_SDK_CRASH, isLastSDKCrash);
        params.put(KEY_IS_SUCCEED, isSucceed);
        params.put(KEY_TIME_COST, timeCost);
        EventRouter.dispatch(appId, EVENT_LOAD, params);
        OmegaSDK.trackEvent(EVENT_LOAD, params);
    }

    public static void trackRelaunch(String appId) {
        // The relaunch event carries only the app id.
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        EventRouter.dispatch(appId, EVENT_RELAUNCH, params);
        OmegaSDK.trackEvent(EVENT_RELAUNCH, params);
    }
}
