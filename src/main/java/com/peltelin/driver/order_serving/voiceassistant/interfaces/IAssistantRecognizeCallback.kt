package com.peltelin.driver.order_serving.voiceassistant.interfaces

/**
 * Hears a recognition task's outcome, on the main thread.
 */
interface IAssistantRecognizeCallback {
    /**
     * @param text what was said ("" when nothing was recognised)
     */
    fun onRecognizeResult(processId: String?, text: String)

    fun onRecognizeError(processId: String?, errorCode: Int)

    /**
     * Sent only when the task is cancelled with needCallback set.
     */
    fun onRecognizeCancel(processId: String?)
}
