/*
 * Forwards each card request to the app's network delegate. With no delegate, the callback gets
 * null at once.
 */
package com.lorretro.libdynamic.casper

import com.didi.casper.core.network.api.CasperNetworkProtocol
import com.google.gson.JsonObject
import com.lorretro.libdynamic.KfDynamic

/**
 * The card engine's requests, sent through the app's network delegate.
 */
class KfCasperNetworkImpl : CasperNetworkProtocol {
    override fun request(path: String, params: Map<String, Any?>, callback: (JsonObject?) -> Unit) {
        // The config is read on every call, so KfDynamic.init must have run first, because the
        // lateinit config throws until it is set.
        val network = KfDynamic.config.netDelegate
        if (network == null) callback(null) else network.request(path, params, callback)
    }
}
