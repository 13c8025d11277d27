package com.didi.sdk.push

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface

/**
 * The push connection's client side.
 */
class PushClient private constructor() {

    /**
     * The IP stacks that the device's interfaces have up, loopback and link-local aside: 0 none,
     * 1 IPv4, 2 IPv6, 3 both.
     */
    fun localIPStackDetect(): Int {
        var stack = 0
        // A null interface list adds nothing, nor do interfaces that are down or loopback.
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().filter { it.isUp && !it.isLoopback }.forEach { nic ->
            nic.inetAddresses.toList().filter { !it.isLinkLocalAddress }.forEach {
                // The bits add up: an IPv4 and an IPv6 address give 1 or 2 = 3.
                if (it is Inet4Address) stack = stack or 1
                if (it is Inet6Address) stack = stack or 2
            }
        }
        return stack
    }

    companion object {
        private val client = PushClient()

        @JvmStatic
        fun getClient(): PushClient = client
    }
}
