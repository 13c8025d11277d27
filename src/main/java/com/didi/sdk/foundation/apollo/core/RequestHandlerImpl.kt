/*
 * Copies the map from the global-params getter into a request's own parameters each time a request
 * is handled.
 */
package com.didi.sdk.foundation.apollo.core

import com.didichuxing.apollo.sdk.net.RequestHandler
import com.didichuxing.apollo.sdk.net.RequestParams

internal class RequestHandlerImpl(private val globalParamsGetter: () -> Map<String, Any?>) : RequestHandler() {
    override fun handleRequestParams(requestParams: RequestParams) {
        // The getter is called again for each request, so the values are current; matching keys
        // take the getter's values.
        requestParams.params().putAll(globalParamsGetter())
    }
}
