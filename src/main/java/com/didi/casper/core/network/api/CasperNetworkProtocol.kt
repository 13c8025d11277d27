package com.didi.casper.core.network.api

import com.google.gson.JsonObject

/**
 * The host's network, registered for this protocol: the engine's card requests go through it.
 */
interface CasperNetworkProtocol {
    /**
     * Calls the back-end's path with the params; the callback gets the reply, or null when the
     * request failed.
     */
    fun request(path: String, params: Map<String, Any?>, callback: (JsonObject?) -> Unit)
}
