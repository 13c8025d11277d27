package com.didi.casper.core.base.protocol

/**
 * The host's services to the card engine, registered for this protocol: the engine reports what
 * its cards do through it.
 */
interface CasperServiceProtocol {
    /**
     * Records one event of a card by its name; a parameter value may be null.
     */
    fun trackEvent(name: String, params: Map<String, Any?>)
}
