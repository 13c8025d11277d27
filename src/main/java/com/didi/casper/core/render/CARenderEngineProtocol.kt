package com.didi.casper.core.render

/**
 * A render engine that draws cards, registered by name with CACasperSDKEngine.registerRenderEngine.
 */
interface CARenderEngineProtocol
