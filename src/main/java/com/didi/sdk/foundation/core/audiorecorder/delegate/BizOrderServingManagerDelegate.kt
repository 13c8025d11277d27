package com.didi.sdk.foundation.core.audiorecorder.delegate

/**
 * Whether the driver serves an order now.
 */
interface BizOrderServingManagerDelegate {
    /**
     * Read once at init to seed the travel-serving flag.
     */
    fun isOrderServing(): Boolean
}
