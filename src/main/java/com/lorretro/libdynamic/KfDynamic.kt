package com.lorretro.libdynamic

import com.didi.casper.core.config.CACasperConfig
import com.didi.casper.core.engine.CACasperSDKEngine
import com.lorretro.libdynamic.casper.init.CasperInitHelper

/**
 * The dynamic-card module: started once by the app with its config.
 */
object KfDynamic {

    /**
     * Reading it before init throws UninitializedPropertyAccessException; KfCasperNetworkImpl
     * reads it on every request.
     */
    lateinit var config: KfDynamicConfig
        private set

    @JvmStatic
    fun init(config: KfDynamicConfig) {
        // Stored before the engine starts, so anything the engine calls during its start can
        // already read it.
        this.config = config
        // The engine's config comes first: the cache and the card requests read it.
        CACasperSDKEngine.initSDKEnvironmentWithConfig(CACasperConfig(config.application))
        CasperInitHelper.init(config)
    }
}
