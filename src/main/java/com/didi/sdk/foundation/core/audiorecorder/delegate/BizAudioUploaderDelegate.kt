package com.didi.sdk.foundation.core.audiorecorder.delegate

/**
 * Where finished recordings are uploaded.
 */
interface BizAudioUploaderDelegate {
    /**
     * Read once, when the recorder is set up at init.
     */
    fun getUploadUrl(): String
}
