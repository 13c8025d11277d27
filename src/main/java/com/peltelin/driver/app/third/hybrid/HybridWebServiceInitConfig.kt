/*
 * Implements WebServiceInitConfig by handing out mode-setting and online services that
 * HybridInitHelper creates.
 */
package com.peltelin.driver.app.third.hybrid

import com.didi.sdk.business.api.WebServiceInitConfig

class HybridWebServiceInitConfig : WebServiceInitConfig {
    
    /**
     * Each lazy delegate creates its service on the first getter call, then returns that same
     * instance every time after.
     */
    private val _modeSettings by lazy { HybridInitHelper.createModeSettings() }
    private val _onlineService by lazy { HybridInitHelper.createOnlineService() }
    
    override fun getModeSettingService(): HybridInitHelper.BizModeSettingService = _modeSettings
    
    override fun getOnlineService(): HybridInitHelper.BizOnlineService = _onlineService
}
