package com.peltelin.driver.app.third.hybrid

/**
 * Builds the business services that the web container gets.
 */
object HybridInitHelper {

    /**
     * A new instance on every call, so nothing is shared between callers.
     */
    @JvmStatic
    fun createModeSettings(): BizModeSettingService = BizModeSettingService()

    @JvmStatic
    fun createOnlineService(): BizOnlineService = BizOnlineService()

    /**
     * The driver's mode settings, for web pages.
     */
    class BizModeSettingService

    /**
     * The driver's online state, for web pages.
     */
    class BizOnlineService
}
