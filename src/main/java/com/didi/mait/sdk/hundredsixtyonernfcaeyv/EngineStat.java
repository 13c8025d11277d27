/*
 * Reports stages of the Hummer engine for one app through the cross-platform EngineTracker. Each
 * public method builds a fresh TrackInfo with buildItem, wraps it in a new EngineTracker and sends
 * one record. The three stage methods differ only in which CommonIndicator they pass. reportItem
 * sends a free-form EngineItem with a title and description chosen by the caller. Error codes are
 * turned into text before they are sent.
 */
package com.didi.mait.sdk.hundredsixtyonernfcaeyv;

import com.didi.crossplatform.track.model.EngineItem;

public class EngineStat {

    /**
     * Returns a new object on each call, tagged with engine "Hummer", so separate reports share no
     * tracking state.
     */
    private static com.didi.crossplatform.track.model.TrackInfo buildItem(String appId, String appName) {
        com.didi.crossplatform.track.model.TrackInfo item = new com.didi.crossplatform.track.model.TrackInfo();
        item.engine = "Hummer";
        item.appId = appId;
        item.appName = appName;
        return item;
    }

    public static void reportUpdateConfig(String appId, String appName, boolean isSuccess, int errorCode, long duration) {
        new com.didi.crossplatform.track.EngineTracker(buildItem(appId, appName)).trackIndicator(EngineItem.CommonIndicator.UPDATE_CONFIG, isSuccess, String.valueOf(errorCode), duration);
    }

    public static void reportDownloadBundle(String appId, String appName, boolean isSuccess, int errorCode, long duration) {
        new com.didi.crossplatform.track.EngineTracker(buildItem(appId, appName)).trackIndicator(EngineItem.CommonIndicator.DOWNLOAD_BUNDLE, isSuccess, String.valueOf(errorCode), duration);
    }

    public static void reportUnzipBundle(String appId, String appName, boolean isSuccess, int errorCode, long duration) {
        new com.didi.crossplatform.track.EngineTracker(buildItem(appId, appName)).trackIndicator(EngineItem.CommonIndicator.UNZIP_BUNDLE, isSuccess, String.valueOf(errorCode), duration);
    }

    public static void reportItem(String appId, String appName, String title, String desc, boolean isSuccess, int errorCode, long duration) {
        EngineItem engineItem = new EngineItem();
        engineItem.title = title;
        engineItem.desc = desc;
        engineItem.success = isSuccess;
        engineItem.duration = duration;
        // The int code is sent as text, e.g. -3 becomes "-3", matching the three indicator methods
        // above.
        engineItem.errorCode = String.valueOf(errorCode);
        new com.didi.crossplatform.track.EngineTracker(buildItem(appId, appName)).trackItem(engineItem);
    }

}
