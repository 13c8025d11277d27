package com.peltelin.driver.order_serving.voiceassistant.interfaces

/**
 * A speech recognition task.
 */
interface IRecognizeTask {
    /**
     * @param needCallback whether the callback hears of the cancel
     */
    fun cancel(needCallback: Boolean)
    /**
     * After release the running listen stops, and it reports no result.
     */
    fun release()
}
