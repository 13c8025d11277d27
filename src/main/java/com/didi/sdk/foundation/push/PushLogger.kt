/*
 * Forwards push-module log lines to BusinessLogger, but only when PushLog reports the matching
 * Android level as loggable: INFO for info and ERROR for error. Otherwise the line is dropped.
 */
package com.didi.sdk.foundation.push

import android.util.Log
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.push.PushLog

/**
 * The push module's log, at the push log's level.
 */
object PushLogger {
    @JvmStatic
    fun info(tag: String, msg: String) {
        if (PushLog.isLoggable(Log.INFO)) BusinessLogger.getInstance().info(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        if (PushLog.isLoggable(Log.ERROR)) BusinessLogger.getInstance().error(tag, msg)
    }
}
