package com.didi.sdk.tools.widgets.graystyle.storage

/**
 * Keeps the grey-style flag between launches.
 */
interface GreyStyleFlagStorage {
    /**
     * Returns the flag last kept by setGreyStyleEnabled, across launches.
     */
    fun isGreyStyleEnabled(): Boolean

    fun setGreyStyleEnabled(enabled: Boolean)
}
