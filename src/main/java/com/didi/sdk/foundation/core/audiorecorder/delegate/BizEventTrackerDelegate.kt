package com.didi.sdk.foundation.core.audiorecorder.delegate

/**
 * The business side's analytics.
 */
interface BizEventTrackerDelegate {
    /**
     * Booleans arrive as 1 or 0; values may be null.
     */
    fun track(eventId: String, params: Map<String, Any?>)
}
