/*
 * Collects 16 kHz PCM chunks pushed by the shared audio recorder into a queue that a reader drains
 * one frame at a time. start registers the buffer as a consumer and stop unregisters it. A flag
 * guards both, so a repeated start or stop returns at once. The queue is cleared on each change of
 * state.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.audiorecorder.AudioRecordManager
import com.didi.sdk.audiorecorder.helper.recorder.Supporter
import com.didi.sdk.business.api.BusinessLogger
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class RecordDataBuffer private constructor() : Supporter.Pcm16kConsumer {

    private val cache = LinkedBlockingDeque<ByteArray>()
    private val startedFlag: AtomicBoolean = AtomicBoolean(false)

    /**
     * Blocks up to one second waiting for a chunk. Returns null on timeout, on any exception from
     * the wait, or when the buffer has not been started.
     */
    fun getFrame() = if (startedFlag.get()) {
        try {
            cache.poll(1000, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }

    override fun setPcm16kProvider(pcm16kProvider: Supporter.Pcm16kProvider) = Unit

    override fun onPcm16kFeed(bytes: ByteArray, length: Int) {
        cache.add(bytes)
    }

    fun start() {
        if (startedFlag.get()) {
            return
        }
        cache.clear()
        BusinessLogger.get().log(VoiceAssistantHelper.TAG, "DefaultAudioSource -> RecordDataBuffer start")
        startedFlag.set(true)
        AudioRecordManager.get().apply {
            addPcm16kConsumer(this@RecordDataBuffer)
        }
    }

    fun stop() {
        if (!startedFlag.get()) {
            return
        }
        BusinessLogger.get().log(VoiceAssistantHelper.TAG, "DefaultAudioSource -> RecordDataBuffer stop")
        startedFlag.set(false)
        AudioRecordManager.get().apply {
            removePcm16kConsumer(this@RecordDataBuffer)
        }
        cache.clear()
    }

    companion object {
        fun create(): RecordDataBuffer? {
            // A buffer is built only while the recorder reports that it is recording; otherwise
            // null is returned.
            return if (AudioRecordManager.get().isRecording) {
                RecordDataBuffer()
            } else {
                null
            }
        }
    }

}
