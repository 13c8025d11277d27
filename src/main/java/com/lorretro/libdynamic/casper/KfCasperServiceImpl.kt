package com.lorretro.libdynamic.casper

import com.didi.casper.core.base.protocol.CasperServiceProtocol
import com.lorretro.libdynamic.KfDynamicConfig

/**
 * The card engine's services: its events go to the app's tracker.
 */
class KfCasperServiceImpl(private val config: KfDynamicConfig) : CasperServiceProtocol {
    override fun trackEvent(name: String, params: Map<String, Any?>) {
        // Copied because the delegate takes a MutableMap. With no tracker set, the event is
        // dropped.
        config.trackerDelegate?.trackEvent(name, params.toMutableMap())
    }
}
