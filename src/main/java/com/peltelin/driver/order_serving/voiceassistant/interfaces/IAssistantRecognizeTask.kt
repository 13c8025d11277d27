package com.peltelin.driver.order_serving.voiceassistant.interfaces

/**
 * The voice assistant's recognition task: listens for recognizeTime seconds, for one of the
 * phrases of recognitionList.
 */
interface IAssistantRecognizeTask : IRecognizeTask {
    /**
     * recognizeTime is in seconds, and processId comes back in every callback of that run.
     */
    fun startAsr(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    )
}
