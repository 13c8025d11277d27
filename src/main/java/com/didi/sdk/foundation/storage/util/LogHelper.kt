package com.didi.sdk.foundation.storage.util

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.foundation.storage.core.config.LogConfig

object LogHelper {

    // Without systemLog the message goes to the business logger; otherwise to logcat, only when debug is enabled.
    fun d(tag: String, msg: String, systemLog: Boolean) {
        if (!systemLog) {
            // Tag and message are joined by one space, since this logger takes a single string.
            BusinessLogger.getInstance().log("$tag $msg")
            return
        }
        if (LogConfig.getInstance().isDebugEnabled) {
            android.util.Log.d(tag, msg)
        }
    }

    /**
     * Same routing as d: the business logger receives tag, message and throwable separately, while
     * logcat output happens only for systemLog with debug enabled.
     */
    fun e(tag: String, msg: String, throwable: Throwable?, systemLog: Boolean) {
        if (!systemLog) {
            BusinessLogger.getInstance().error(tag, msg, throwable)
            return
        }
        if (LogConfig.getInstance().isDebugEnabled) {
            android.util.Log.e(tag, msg, throwable)
        }
    }

}
