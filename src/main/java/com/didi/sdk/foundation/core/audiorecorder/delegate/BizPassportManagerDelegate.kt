package com.didi.sdk.foundation.core.audiorecorder.delegate

/**
 * The signed-in driver, read at each call ("" when nobody is signed in).
 */
interface BizPassportManagerDelegate {
    fun getUserBusinessId(): String
    fun getUserId(): String
    fun getUserPhone(): String
    /**
     * An empty token counts as signed out at init.
     */
    fun getUserToken(): String
}
