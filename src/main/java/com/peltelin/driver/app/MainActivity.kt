package com.peltelin.driver.app

import android.os.Bundle
import com.didi.sdk.business.core.broadorder.view.speedorder.SpeedOrderCardFragment
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk
import com.peltelin.driver.R
import com.peltelin.driver.app.compat.Android14ExitAppUtil
import com.peltelin.driver.order_serving.serving.component.serial.SerialOrderComponent
import com.peltelin.driver.util.StatusBarUtils

/**
 * The home screen, and the launcher activity. It draws under a transparent status bar, and opens
 * the login screen when nobody is signed in.
 */
class MainActivity : BaseRawActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        StatusBarUtils.setTransparentStatusBar(this, false)
        StatusBarUtils.setStatusBarPlaceholder(findViewById(R.id.status_bar_placeholder))
        Android14ExitAppUtil.entryAppHome(application)
        SerialOrderComponent(this)
        SpeedOrderCardFragment.showFromIntent(this, intent)
        if (!DriverLoginSdk.isLoggedIn()) {
            DriverLoginSdk.startLogin(this)
        }
    }
}
