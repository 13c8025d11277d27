package com.didi.casper.core.render

object CARenderEngineFactory {

    /**
     * A new instance of the engine class, or null when there is none or it is no render engine.
     */
    fun createInstance(clazz: Class<*>?): CARenderEngineProtocol? {
        // The class needs a no-argument constructor. Without one this throws; it does not return
        // null.
        return clazz?.getDeclaredConstructor()?.newInstance() as? CARenderEngineProtocol
    }
}
