/*
 * Sets up the safety SDK once at startup. It picks a style value from the build environment and
 * logs it. It registers a data provider that reads the current location each time the SDK asks. It
 * then installs a callback that opens the SDK's URLs in the app's web page service.
 */
package com.peltelin.driver.app.third.safetygod

import android.content.Context
import com.didi.safety.god.SafetyGodCallback
import com.didi.safety.god.SafetyGodDataProvider
import com.didi.safety.god.manager.SafetyGodManager
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.WebPageService
import com.peltelin.driver.app.AppEnvironment
import org.json.JSONObject

object SafetyGodInitHelper {

    private const val TAG = "SafetyGodInitHelper"

    private const val URL = "https://security.service.example"

    @JvmStatic
    fun init(context: Context) {
        // The style is 1 in debug builds and 4 otherwise, and it is passed as the last argument to
        // SafetyGodManager.init.
        val style = if (AppEnvironment.isDebug()) {
            1
        } else {
            4
        }
        BusinessLogger.getInstance().info(TAG, "style is:$style")

        // The provider holds no state, so every latitude or longitude query reads LocationService
        // at call time and never a cached fix.
        SafetyGodManager.init(context, object : SafetyGodDataProvider() {
            override fun getLatitude(): Double {
                return LocationService.getInstance().getLatitude()
            }

            override fun getLongitude(): Double {
                return LocationService.getInstance().getLongitude()
            }

            override fun getToken(): String {
                return ""
            }
        }, URL, style)

        // The callback is registered only after SafetyGodManager.init has been called with the
        // provider, host URL and style.
        SafetyGodManager.setCallback(object : SafetyGodCallback {
            override fun openUrl(url: String) {
                // URLs open with the context passed to init, so that context is held for as long
                // as the callback lives.
                WebPageService.getInstance().open(context, url)
            }

            override fun onEvent(jsonObject: JSONObject) {
            }
        })
    }
}
