/*
 * Builds a KfDynamic configuration from the application with bridge, network and tracking
 * delegates, then initializes KfDynamic once the configuration is complete.
 */
package com.peltelin.driver.dynamic

import android.app.Application
import com.lorretro.libdynamic.KfDynamic
import com.lorretro.libdynamic.KfDynamicConfig

object KfDynamicHelper {

    fun init(app: Application) {
        val config = KfDynamicConfig.Builder(app)
            .bridge(KfDynamicBridge())
            .netDelegate(KfDynamicNetwork())
            .trackerDelegate(TrackDelegate())
            .build()
        KfDynamic.init(config)
    }


}
