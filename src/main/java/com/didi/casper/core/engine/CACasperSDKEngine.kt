package com.didi.casper.core.engine

import com.didi.casper.core.config.CACasperConfig
import com.didi.casper.core.render.CARenderEngineFactory
import com.didi.casper.core.render.CARenderEngineProtocol

object CACasperSDKEngine {

    /**
     * Because this is lateinit, getCACasperConfig throws UninitializedPropertyAccessException if
     * it runs before initSDKEnvironmentWithConfig.
     */
    private lateinit var config: CACasperConfig

    /**
     * Calling this again replaces the stored config.
     */
    fun initSDKEnvironmentWithConfig(cfg: CACasperConfig) {
        config = cfg
    }

    fun registerRenderEngine(
        engineName: String, renderEngineClazz: Class<out CARenderEngineProtocol>
    ) {
        CAHandlerFactory.registerRenderEngine(engineName, renderEngineClazz)
    }

    /**
     * An unregistered engine name passes null to the factory.
     */
    fun getRenderEngineInstance(engineName: String): CARenderEngineProtocol? {
        return CARenderEngineFactory.createInstance(CAHandlerFactory.classForEngineName(engineName))
    }

    fun registerHandler(handler: Any, protocol: Class<*>) {
        CAHandlerFactory.registerHandler(handler, protocol)
    }

    fun handlerForProtocol(protocol: Class<*>): Any? {
        return CAHandlerFactory.handlerForProtocol(protocol)
    }

    fun getCACasperConfig(): CACasperConfig {
        return config
    }
}
