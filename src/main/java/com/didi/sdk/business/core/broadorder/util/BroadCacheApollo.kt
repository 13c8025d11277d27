/*
 * Holds the broadcast order cache expiry in seconds, read from an A/B toggle parameter.
 * Initialization passes refreshConfig to getToggle as a callback and then calls it once with the
 * returned toggle, so the field is set before first use. The getter converts the value to
 * milliseconds.
 */
package com.didi.sdk.business.core.broadorder.util

import com.didi.sdk.business.api.AbTestManager
import com.didi.sdk.business.api.BusinessLogger
import com.didichuxing.apollo.sdk.IToggle

/**
 * Reads the broadcast order cache expiry time from the "kfdriver_broadorder_cache" toggle
 * and refreshes it whenever the toggle changes.
 */
object BroadCacheApollo {

    private const val TAG = "BroadCacheApollo"
    /**
     * Fallback passed to getParam; 3600 seconds gives 3,600,000 ms from the getter.
     */
    private const val MAX_ORDER_LIFE_SECOND : Int = 3600

    private var cacheExpireTimeSecond = 0

    init {
        val toggle = AbTestManager.getInstance().getToggle("kfdriver_broadorder_cache") { refreshConfig(it) }
        refreshConfig(toggle)

    }


    @JvmStatic
    fun getCacheExpireTimeMs () : Long = cacheExpireTimeSecond * 1000L

    private fun refreshConfig (toggle: IToggle) {

        cacheExpireTimeSecond = toggle.experiment.getParam("cache_expire_time_second",
                                                                        MAX_ORDER_LIFE_SECOND)

        BusinessLogger.getInstance().info(TAG, "kfdriver_broadorder_cache: "
                + "cache_expire_time_second=$cacheExpireTimeSecond")
    }

}
