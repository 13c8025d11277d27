/*
 * Holds the grey-style flag as one boolean in the private "grey_style" preferences; until it is
 * set, it reads false.
 */
package com.peltelin.driver.gray

import android.content.Context
import com.didi.sdk.tools.widgets.graystyle.storage.GreyStyleFlagStorage

/**
 * Keeps the grey-style flag in the app's preferences.
 */
class DriverGreyStyleFlagStorage(context: Context) : GreyStyleFlagStorage {

    private val prefs = context.getSharedPreferences("grey_style", Context.MODE_PRIVATE)

    override fun isGreyStyleEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, false)

    override fun setGreyStyleEnabled(enabled: Boolean) {
        // apply() saves in the background, but a read right after already sees the new value.
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    private companion object {
        const val KEY_ENABLED = "enabled"
    }
}
