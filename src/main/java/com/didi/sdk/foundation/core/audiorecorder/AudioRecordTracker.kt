/*
 * Turns the module's events into analytics calls with flat parameter maps. Booleans are sent as 1
 * or 0, and uploads carry the order id, duration and file size. Both upload outcomes share one
 * event id and are told apart by "result".
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.audiorecorder.model.RecordResult

/**
 * The audio-record module's analytics events, sent through the business side's tracker.
 */
internal class AudioRecordTracker {

    fun reportMicPermission(granted: Boolean) =
        track("audio_record_mic_permission", mapOf("granted" to granted.toInt()))

    fun reportUploadSuccess(result: RecordResult) =
        track("audio_record_upload", uploadParams(result) + ("result" to 1))

    /**
     * Adds result 0, the errno and the throwable's message, or null when there is none. For
     * example, errNo 3 with no throwable gives result 0, errno 3, error null.
     */
    fun reportUploadFailure(result: RecordResult, errNo: Int, throwable: Throwable?) =
        track("audio_record_upload", uploadParams(result) + mapOf("result" to 0, "errno" to errNo, "error" to throwable?.message))

    fun reportLoginState(isLogin: Boolean) =
        track("audio_record_login_state", mapOf("login" to isLogin.toInt()))

    fun reportOnlineState(isOnline: Boolean, triggeredBySetOnline: Boolean) =
        track("audio_record_online_state", mapOf("online" to isOnline.toInt(), "by_driver" to triggeredBySetOnline.toInt()))

    /**
     * The map plus further pairs yields a new map; on a clashing key, the later value wins.
     */
    private fun uploadParams(result: RecordResult) =
        mapOf("order_id" to result.orderId, "duration" to result.duration, "file_size" to result.fileSize)

    private fun track(eventId: String, params: Map<String, Any?>) =
        AudioRecordBizHolder.getEventTracker().track(eventId, params)

    /**
     * true becomes 1 and false becomes 0.
     */
    private fun Boolean.toInt() = if (this) 1 else 0
}
