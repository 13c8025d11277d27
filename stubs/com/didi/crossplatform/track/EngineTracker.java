package com.didi.crossplatform.track;

import com.didi.crossplatform.track.model.EngineItem;
import com.didi.crossplatform.track.model.TrackInfo;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the cross-platform engine tracker: each indicator or item goes to the analytics
 * stand-in as an event of its engine and app.
 */
public class EngineTracker {

    private final TrackInfo info;

    public EngineTracker(TrackInfo info) {
        this.info = info;
    }

    public void trackIndicator(EngineItem.CommonIndicator indicator, boolean success, String errorCode, long duration) {
        Map<String, Object> attrs = attrs();
        attrs.put("indicator", indicator.name());
        attrs.put("success", success);
        attrs.put("error_code", errorCode);
        attrs.put("duration", duration);
        OmegaSDK.trackEvent("tech_engine_indicator", attrs);
    }

    public void trackItem(EngineItem item) {
        Map<String, Object> attrs = attrs();
        attrs.put("title", item.title);
        attrs.put("desc", item.desc);
        attrs.put("success", item.success);
        attrs.put("error_code", item.errorCode);
        attrs.put("duration", item.duration);
        OmegaSDK.trackEvent("tech_engine_item", attrs);
    }

    private Map<String, Object> attrs() {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("engine", info.engine);
        attrs.put("app_id", info.appId);
        attrs.put("app_name", info.appName);
        return attrs;
    }
}
