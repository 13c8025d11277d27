package com.didi.tools.performance.hook.utils

import android.content.Context
import com.didi.sdk.business.api.ContextProviderService

/**
 * The hook tools' flags, kept in the app's preferences ("performance_hook").
 */
class PrefsHelper private constructor() {

    /**
     * Builds a new Prefs on each call, which reads the app context from ContextProviderService at
     * that moment.
     */
    fun get(): Prefs = Prefs()

    class Prefs {
        private val prefs = ContextProviderService.getInstance().appContext
            .getSharedPreferences("performance_hook", Context.MODE_PRIVATE)

        fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

        // apply() updates the in-memory values at once and writes to disk in the background, so
        // this returns before the value is stored.
        fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        val instance = PrefsHelper()
    }
}
