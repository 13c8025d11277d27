package com.peltelin.driver.app

import android.os.Bundle
import com.didi.sdk.business.core.broadorder.view.speedorder.SpeedOrderCardFragment
import com.didi.sdk.business.core.home.api.HomeFragmentProviderProxy
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk
import com.peltelin.driver.R
import com.peltelin.driver.app.compat.Android14ExitAppUtil
import com.peltelin.driver.app.third.performance.PerformanceInitHelper
import com.peltelin.driver.order_serving.serving.component.serial.SerialOrderComponent
import com.peltelin.driver.util.StatusBarUtils
import com.sdk.poibase.PoiPerformanceTracker

/**
 * The home screen, and the launcher activity. It draws under a transparent status bar, holds the
 * home page that the home module gives (whose items it refreshes as it is shown), and opens
 * the login screen when nobody is signed in. Its creation and start are marked for the POI
 * performance event; created again in a running app after that event's session, it is a hot launch.
 */
class MainActivity : BaseRawActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every creation, including the first one after the cold start.
        PoiPerformanceTracker.getInstance().setAppLaunchType(PoiPerformanceTracker.HOT)
        PoiPerformanceTracker.getInstance().track(PoiPerformanceTracker.MAINACTIVITY_CREATE_TIME)
        setContentView(R.layout.activity_main)
        StatusBarUtils.setTransparentStatusBar(this, false)
        StatusBarUtils.setStatusBarPlaceholder(findViewById(R.id.status_bar_placeholder))
        Android14ExitAppUtil.entryAppHome(application)
        SerialOrderComponent(this)
        // When the provider gives no fragment, the container stays empty.
        HomeFragmentProviderProxy.getInstance().fragment?.let {
            // commitNow adds the home page synchronously, before the intent's order card and the
            // login check.
            supportFragmentManager.beginTransaction().replace(R.id.home_container, it).commitNow()
        }
        SpeedOrderCardFragment.showFromIntent(this, intent)
        // Posted, so it runs only after the window is attached and its first traversal is done. A
        // later re-creation reports a larger cost, still counted from the process start.
        window.decorView.post { PerformanceInitHelper.onFirstFrame(javaClass.simpleName) }
        // Checked on every creation, after the home page is in place.
        if (!DriverLoginSdk.isLoggedIn()) {
            DriverLoginSdk.startLogin(this)
        }
    }

    override fun onStart() {
        super.onStart()
        PoiPerformanceTracker.getInstance().track(PoiPerformanceTracker.MAINACTIVITY_ONSTART_TIME)
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes back, not only on creation.
        HomeFragmentProviderProxy.getInstance().onHomeShown()
    }
}
