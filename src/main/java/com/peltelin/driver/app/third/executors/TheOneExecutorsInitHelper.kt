package com.peltelin.driver.app.third.executors

import android.app.Application
import com.didi.sdk.business.api.AbTestManager
import com.didi.sdk.the_one_executors.TheOneExecutors
import com.didi.sdk.the_one_executors.config.ConfigManager

/**
 * Sizes the TheOne executors by the config saved at an earlier start; when the toggle server
 * changes the executors' toggle, saves the new config and sizes the executors by it.
 */
object TheOneExecutorsInitHelper {

    @JvmStatic
    fun init(app: Application) {
        // On the first start this uses whatever ConfigManager reads when nothing has been saved
        // yet.
        TheOneExecutors.init(ConfigManager.getConfigFromSp(app))
        AbTestManager.getInstance().addToggleChangedListener(ConfigManager.SP_CONFIG_NAME) {
            // Saved before the re-init, so the init reads the new config and the next start uses
            // it too.
            ConfigManager.saveConfig2Sp(app)
            TheOneExecutors.init(ConfigManager.getConfigFromSp(app))
        }
    }
}
