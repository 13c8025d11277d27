/*
 * Keeps one registry in which handlers are keyed by their protocol class and render engine classes
 * by their name. Registering the same key again replaces the earlier entry.
 */
package com.didi.casper.core.engine

import com.didi.casper.core.render.CARenderEngineProtocol

object CAHandlerFactory {

    private val handlers = mutableMapOf<Any, Any>()

    fun registerHandler(handler: Any, protocol: Class<*>) {
        handlers[protocol] = handler
    }

    fun handlerForProtocol(protocol: Class<*>): Any? {
        return handlers[protocol]
    }

    fun registerRenderEngine(engine: String, clazz: Class<out CARenderEngineProtocol>) {
        handlers[engine] = clazz
    }

    fun classForEngineName(engine: String): Class<*>? {
        val value = handlers[engine]
        // Covers name lookups that find nothing or find a value that is not a class.
        if (value !is Class<*>) {
            return null
        }
        return value
    }
}
