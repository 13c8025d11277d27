package com.didi.safety.god.http;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

/**
 * Stand-in for the security SDK's event tracker: its events go to the analytics stand-in.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void trackEvent(Map<String, Object> params) {
        OmegaSDK.trackEvent("safety_god_event", params);
    }
}
