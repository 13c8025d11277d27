package com.peltelin.driver.app.third.httpdns

import android.content.Context
import com.didi.sdk.netintegration.httpdns.HttpDnsConfig
import com.peltelin.driver.app.AppEnvironment

/**
 * The app's HTTP-DNS configuration: the defaults of HttpDnsConfig, with no secret at the gateway,
 * the debug environment (1) in a debuggable build (else 0) and the one channel, 0.
 */
class DriverHttpDnsConfig : HttpDnsConfig() {

    override fun getAppSecret(): String = ""

    /**
     * Read on each call; DriverApplication runs AppEnvironment.init before NetIntegration, so the
     * debug flag is already set.
     */
    override fun getEnvironment(): Int = if (AppEnvironment.isDebug()) 1 else 0

    override fun getChannel(context: Context): Int = 0
}
