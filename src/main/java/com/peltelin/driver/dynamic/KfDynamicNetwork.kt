package com.peltelin.driver.dynamic

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.google.gson.JsonObject

/**
 * The dynamic module's requests, sent to the app's back-end.
 */
class KfDynamicNetwork {

    /**
     * The callback gets the reply on a worker thread, or null when the request failed.
     */
    fun request(path: String, params: Map<String, Any?>, callback: (JsonObject?) -> Unit) {
        // Callbacks run on a worker thread, so callers must switch to the main thread before
        // touching views.
        val request = NetRequest.Builder()
            .env(RequestEnvService.getInstance().env)
            .path(path)
            .threadType(ThreadType.WORKER)
        // Each entry becomes one request parameter, and a null value is passed on as it is.
        params.forEach { (key, value) -> request.param(key, value) }
        NetClient.getInstance().send(request.build(), object : NetRequestCallback<JsonObject> {
            // A reply that parses to null also reaches the callback as null, the same as an error.
            override fun onReceiveResponse(id: String?, result: JsonObject?) = callback(result)

            override fun onReceiveError(id: String?, response: BaseNetResponse?) = callback(null)
        })
    }
}
