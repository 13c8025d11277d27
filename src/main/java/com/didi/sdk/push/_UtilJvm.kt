/*
 * Reports a socket connection failure by adding the device's local IP stack to the given event map
 * and sending it as a socket_conn_callback event from an IO coroutine.
 */
package com.didi.sdk.push

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.didi.sdk.business.api.EventTracker

internal fun upConnectFail(map: MutableMap<String?, Any?>) {
    GlobalScope.launch(Dispatchers.IO) {
        val ipStack = when (PushClient.getClient().localIPStackDetect()) {
            0 -> "None"
            1 -> "IPv4"
            2 -> "IPv6"
            // Unrecognized detector codes fall back to IPv4.
            3 -> "Dual"
            else -> "IPv4"
        }
        // The caller's map is modified on an IO thread after upConnectFail has already returned.
        map.put("ip_stack", ipStack)
        EventTracker.getInstance().trackEvent("socket_conn_callback", map)
    }
}
