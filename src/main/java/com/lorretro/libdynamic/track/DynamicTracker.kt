package com.lorretro.libdynamic.track

object DynamicTracker {

    /**
     * The app's analytics, to which the dynamic module hands its events.
     */
    interface TrackerDelegate {
        /**
         * KfCasperServiceImpl always hands a fresh copy here, never null.
         */
        fun trackEvent(name: String, params: MutableMap<String, Any?>?)

        fun trackSampleEvent(eventId: String, params: Map<String, Any?>?, sampleRate: Float)
    }
}
