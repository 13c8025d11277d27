package com.didi.sdk.push

/**
 * The push connection's log level: android.util.Log priorities, from VERBOSE (2) up; 8 logs
 * nothing.
 */
object PushLog {
    @Volatile
    private var level = 8

    @JvmStatic
    fun setLevel(level: Int) {
        this.level = level
    }

    @JvmStatic
    fun isLoggable(priority: Int): Boolean = priority >= level
}
