package com.didi.tools.performance.launch;

import com.didi.tools.performance.safety.SafetyMode;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What is known of this launch (launch mode, importance, ...), and its reports: launch costs when
 * launch monitoring is on, page times when page monitoring is on.
 */
public final class LaunchData {

    public static final Map<String, Object> data = new ConcurrentHashMap<>();

    private LaunchData() {
    }

    public static void recordLaunchInfo(Map<String, Object> launchData) {
        // Later keys overwrite earlier ones; a ConcurrentHashMap throws on a null key or value.
        data.putAll(launchData);
    }

    public static void recordCost(String processType, long cost) {
        if (SafetyMode.launchSpeedEnable) {
            // A copy, so this event's process_type and cost stay out of the shared launch data.
            Map<String, Object> attrs = new HashMap<>(data);
            attrs.put("process_type", processType);
            attrs.put("cost", cost);
            OmegaSDK.trackEvent("tech_app_launch_cost", attrs);
        }
    }

    public static void recordPageInfo(Map<String, Object> pageTimesData) {
        if (SafetyMode.pageSpeedEnable) {
            OmegaSDK.trackEvent("tech_app_page_cost", new HashMap<>(pageTimesData));
        }
    }
}
