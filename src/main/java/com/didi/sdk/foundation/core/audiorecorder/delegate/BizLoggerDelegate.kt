package com.didi.sdk.foundation.core.audiorecorder.delegate

/**
 * The business side's log.
 */
interface BizLoggerDelegate {
    /**
     * Every line of the module's own log comes here.
     */
    fun log(msg: String)
}
