package com.peltelin.driver.app

/**
 * App-wide switches.
 */
object AppConfig {

    /**
     * Toasts use the app's own layout, with an icon, instead of the stock text toast.
     */
    @JvmStatic
    fun useCustomToast(): Boolean = true
}
