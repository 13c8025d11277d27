package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * Hears the recorder fail, with the recorder's error code.
 */
interface AudioRecordErrorListener {
    /**
     * Codes come from the recorder, not from this module.
     */
    fun onError(errCode: Int)
}
