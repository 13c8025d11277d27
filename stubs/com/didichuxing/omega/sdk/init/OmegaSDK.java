package com.didichuxing.omega.sdk.init;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics SDK, whose upload service can't be had: each event goes to the log.
 */
public final class OmegaSDK {

    private OmegaSDK() {
    }

    public static void trackEvent(String eventId, Map<String, Object> attrs) {
        Log.i("OmegaSDK", eventId + " " + attrs);
    }

    /**
     * @param label the event's label; "" for none
     */
    public static void trackEvent(String eventId, String label, Map<String, Object> attrs) {
        Log.i("OmegaSDK", eventId + " " + label + " " + attrs);
    }
}
