/*
 * Called once for each finished recording with its upload's outcome, described as a SimpleRecord.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * Hears whether a finished recording reached the back-end.
 */
interface AudioRecordUploadListener {

    fun onSuccess(record: SimpleRecord)

    /**
     * errNo and throwable come from the uploader; throwable may be null.
     */
    fun onFail(record: SimpleRecord, errNo: Int, throwable: Throwable?)

    /**
     * durationSec is in seconds; orderId is nullable.
     */
    data class SimpleRecord(
        val fileName: String,
        val filePath: String,
        val durationSec: Int,
        val fileSize: Long,
        val sampleRate: Int,
        val orderId: String?,
        val timestamp: Long
    )
}
