package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * Hears each second that the recording grows by, with the seconds recorded so far.
 */
interface AudioRecordDurationListener {
    /**
     * The total so far, not the step, e.g. 61 after a minute and a second.
     */
    fun onTimeTick(duration: Int)
}
