/*
 * Gathers entry points for the voice assistant: building a recognize task around a callback,
 * forwarding start, cancel and release to an existing task, and building the default audio source.
 * Each forwarding method accepts a null task and then does nothing, so callers need no null
 * checks.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

object VoiceAssistantHelper {

    /**
     * Prefix that the audio buffer uses as its log tag.
     */
    const val TAG = "VoiceAssistantHelper -> "

    fun createAssistantRecognizeTask(
        callback: IAssistantRecognizeCallback
    ): IAssistantRecognizeTask {
        // Constructs the task with the callback, then returns the result of its build call as the
        // interface type.
        return AssistantRecognizeTask(callback).build()
    }

    /**
     * 执行启动Asr
     */
    fun performStartAsr(
        task: IAssistantRecognizeTask?,
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        task?.startAsr(
            timestamp,
            processId,
            priority,
            recognizeTime,
            robotId,
            recognitionList
        )
    }

    /**
     * 执行取消识别任务
     * @param needCallback 取消后是否回调
     */
    fun performCancelTask(
        task: IRecognizeTask?,
        needCallback: Boolean
    ) {
        task?.cancel(
            needCallback
        )
    }

    /**
     * 执行释放识别任务
     */
    fun performRelease(
        task: IRecognizeTask?
    ) {
        task?.release()
    }

    fun createAudioSource(): IVoiceDataSource? = DefaultAudioSource.create()
}
