package com.didi.sdk.foundation.core.audiorecorder.recorder

import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder

/**
 * Records the trip while the driver is signed in, allowed to record and serving an order: starts
 * the recorder (or resumes it), pauses it while recording is not allowed during the trip, and stops
 * it, which uploads the recording, at the trip's end or the sign-out.
 */
internal class RecordStateController {

    /**
     * Read at each use, so it always follows the holder's current flags.
     */
    private val flags get() = AudioRecordBizHolder.getRecordFlags()

    /**
     * The recorder started or resumed.
     */
    fun startRecording() {
        flags.isRecording = true
    }

    /**
     * The recorder paused, stopped or failed.
     */
    fun pauseRecording() {
        flags.isRecording = false
    }

    fun onLogin() = update { isLogin = true }

    fun onLogout() = update { isLogin = false }

    fun onRecordAllowed() = update { isRecordAllowed = true }

    fun onRecordDisallowed() = update { isRecordAllowed = false }

    fun onTravelBegin() = update { isTravelServing = true }

    fun onTravelEnd() = update { isTravelServing = false }

    /**
     * Synchronized, so two changes at once cannot both start the recorder.
     */
    @Synchronized
    private fun update(change: RecordFlags.() -> Unit) {
        flags.change()
        val recorder = AudioRecordManagerGetter()
        // Order matters: no sign-in or no trip stops; not allowed only pauses a running recording;
        // already recording does nothing; a paused one resumes.
        when {
            !flags.isLogin || !flags.isTravelServing -> recorder.stopRecord()
            !flags.isRecordAllowed -> if (flags.isRecording) recorder.pauseRecord()
            flags.isRecording -> Unit
            // Otherwise a new recording starts, with "" as its order id when no order is cached.
            recorder.isPaused -> recorder.resumeRecord()
            else -> recorder.startRecord(
                AudioRecordBizHolder.getLatestRecordOrderId() ?: "",
                mapOf("token" to AudioRecordBizHolder.getUserToken(), "driver_id" to AudioRecordBizHolder.getUserId())
            )
        }
    }
}
