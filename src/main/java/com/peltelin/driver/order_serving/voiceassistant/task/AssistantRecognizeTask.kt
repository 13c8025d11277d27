package com.peltelin.driver.order_serving.voiceassistant.task

import android.os.Handler
import android.os.Looper
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The voice assistant's recognition task: reads the trip recording's frames (VoiceAssistantHelper's
 * audio source) on a worker thread for the time asked, and reports on the main thread. The speech
 * recogniser is a plain stand-in, as no speech engine can be had here: it hears the frames and
 * recognises no words, so a result's text is empty.
 */
class AssistantRecognizeTask(private val callback: IAssistantRecognizeCallback) : IAssistantRecognizeTask {

    private val main = Handler(Looper.getMainLooper())
    private val cancelled = AtomicBoolean(false)
    @Volatile
    private var worker: Thread? = null
    @Volatile
    private var processId: String? = null

    fun build(): IAssistantRecognizeTask = this

    override fun startAsr(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        // Reset on every run so that a task cancelled before can start again.
        cancelled.set(false)
        this.processId = processId
        val source = VoiceAssistantHelper.createAudioSource()
        if (source == null) {
            // Posted through the main handler like every other outcome, even when startAsr already
            // runs on the main thread.
            main.post { callback.onRecognizeError(processId, ERROR_NO_AUDIO) }
            return
        }
        worker = Thread({
            source.start()
            // A recognizeTime of 5 gives a 5000 ms window. The 1000L keeps the product a Long.
            val end = System.currentTimeMillis() + recognizeTime * 1000L
            while (!cancelled.get() && System.currentTimeMillis() < end) {
                source.fetchPcm16kVoiceFrame()
            }
            source.stop()
            // A cancelled or released run stays silent here. Any cancel callback comes from
            // cancel().
            if (!cancelled.get()) {
                main.post { callback.onRecognizeResult(processId, "") }
            }
        }, "assistant-recognize").apply { start() }
    }

    override fun cancel(needCallback: Boolean) {
        // getAndSet lets only the first cancel count, so the cancel callback is posted at most
        // once per run and never before a run has started.
        if (worker != null && !cancelled.getAndSet(true) && needCallback) {
            main.post { callback.onRecognizeCancel(processId) }
        }
    }

    override fun release() {
        cancelled.set(true)
        // Dropping the reference does not stop the thread. It ends by itself at its next check of
        // cancelled.
        worker = null
    }

    companion object {
        /**
         * The recorder is not recording, so there is nothing to listen to.
         */
        const val ERROR_NO_AUDIO = 1
    }
}
