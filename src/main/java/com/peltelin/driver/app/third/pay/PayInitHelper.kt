package com.peltelin.driver.app.third.pay

import com.didi.onehybrid.container.FusionWebView
import com.didi.sdk.business.api.UserSession
import com.didi.sdk.foundation.hybrid.utils.RiskParamsControlApollo
import com.kf.universal.base.holder.InfoProviderHolder
import com.kf.universal.base.hybrid.PayHybridModule
import com.kf.universal.base.provider.hybrid.InfoProvider

/**
 * Starts the pay module: hands it the signed-in driver for its requests' public parameters,
 * exports its hybrid module to the web container, and keeps the risk-parameter switches in step
 * with their toggles.
 */
object PayInitHelper {

    @JvmStatic
    fun init() {
        // Run on each getPublicParams call, so token and uid belong to whoever is signed in at
        // request time. A null ticket is stored as a null value.
        InfoProviderHolder.set(InfoProvider {
            hashMapOf("token" to UserSession.getInstance().ticket, "uid" to UserSession.getInstance().uid)
        })
        FusionWebView.export(PayHybridModule.HYBRID_MODULE_NAME, PayHybridModule::class.java)
        // its first use registers its toggle listeners
        RiskParamsControlApollo.getH5RiskParamControl()
    }
}
