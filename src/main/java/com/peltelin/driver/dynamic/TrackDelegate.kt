package com.peltelin.driver.dynamic

import com.didi.sdk.business.api.EventTracker
import com.lorretro.libdynamic.track.DynamicTracker

class TrackDelegate : DynamicTracker.TrackerDelegate {
    override fun trackEvent(name: String, params: MutableMap<String, Any?>?) {
        EventTracker.getInstance().trackEvent(name, params)
    }

    /**
     * Every sampled event is reported in full because the rate is always 1.0, regardless of
     * sampleRate.
     */
    override fun trackSampleEvent(eventId: String, params: Map<String, Any?>?, sampleRate: Float) {
        // The requested sample rate is not forwarded; a fixed rate of 1.0 is used.
        EventTracker.getInstance().trackSampleEvent(eventId, params, 1.0f)
    }

}
