package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * Hears whether the microphone permission is held, checked each time the driver goes online.
 */
interface MicPermissionCheckCallback {
    /**
     * A result comes at every going-online, so the same answer may repeat.
     */
    fun onMicPermissionGranted()
    fun onMicPermissionDenied()
}
