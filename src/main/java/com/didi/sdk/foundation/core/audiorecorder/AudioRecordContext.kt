package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordStateController

/**
 * The audio-record module's own parts: its log, the controller that starts and stops the trip
 * recording, and its analytics.
 */
internal object AudioRecordContext {

    /**
     * One of each for the whole process, made when this object is first used.
     */
    val logger = AudioRecordLogger()

    val recordStateController = RecordStateController()

    val audioRecordTracker = AudioRecordTracker()
}

/**
 * Writes to the business side's log.
 */
internal class AudioRecordLogger {
    fun info(msg: String) = AudioRecordBizHolder.getLogger().log(msg)
}
