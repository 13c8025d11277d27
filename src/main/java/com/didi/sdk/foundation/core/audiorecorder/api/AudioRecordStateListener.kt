package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * Hears the trip recording start, resume, pause and stop.
 */
interface AudioRecordStateListener {
    /**
     * Pause and resume happen within one trip; stop ends the recording.
     */
    fun onAudioRecordStart()
    fun onAudioRecordResume()
    fun onAudioRecordPause()
    fun onAudioRecordStop()
}
