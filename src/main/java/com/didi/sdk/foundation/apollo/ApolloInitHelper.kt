package com.didi.sdk.foundation.apollo

import android.app.Application
import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.foundation.apollo.core.RequestHandlerImpl
import com.didi.sdk.foundation.omega.TrackConstants
import com.didi.sdk.foundation.passport.hundredsixtyonepwiyysc.DriverInfoPrefs
import com.didichuxing.apollo.sdk.Apollo

/**
 * Starts the toggle SDK against the back-end, each of its requests carrying the app's global
 * params: the app's package and the driver's company.
 */
object ApolloInitHelper {

    @JvmStatic
    fun init(app: Application) {
        Apollo.init(app)
        Apollo.setServerUrl(RequestEnvService.getInstance().host)
        // The company is read when this lambda runs, not at init; "" when none is stored.
        Apollo.setRequestHandler(RequestHandlerImpl {
            mapOf(
                TrackConstants.KEY_REAL_APP_PACKAGE_NAME to app.packageName,
                TrackConstants.KEY_COMPANY_ID to DriverInfoPrefs.getInstance(app).getString(DriverInfoPrefs.COMPANY_KEY, "")
            )
        })
        // Fetched only after the URL and the handler are set, so the first request already carries
        // the params.
        Apollo.refresh()
    }
}
