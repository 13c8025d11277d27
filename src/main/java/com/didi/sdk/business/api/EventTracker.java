/*
 * Every method ends in trackEvent, which copies the parameters into a new HashMap before handing
 * them to the analytics SDK, so later changes to the caller's map don't reach the sent event.
 */
package com.didi.sdk.business.api;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * The business modules' analytics events, handed to the analytics SDK.
 */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public static EventTracker get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void trackEvent(String name, Map<String, ?> params) {
        // The unchecked cast only widens the value type for the HashMap constructor; a null map is
        // passed on as null.
        OmegaSDK.trackEvent(name, params == null ? null : new HashMap<>((Map<String, Object>) params));
    }

    public void track(String name, Map<String, ?> params) {
        trackEvent(name, params);
    }

    /**
     * Sends the event with probability sampleRate (0 to 1).
     */
    public void trackSampleEvent(String name, Map<String, ?> params, float sampleRate) {
        // Math.random is in [0,1): a rate of 0.25 sends about a quarter of calls, 0 or less sends
        // none, and 1 or more sends all.
        if (Math.random() < sampleRate) {
            trackEvent(name, params);
        }
    }
}
