package com.peltelin.driver.app

import android.app.Application
import android.content.pm.ApplicationInfo
import android.net.InetAddresses
import android.net.Uri
import backend.BackendServer
import com.didi.sdk.business.api.RequestEnvService
import com.peltelin.driver.util.Constants
import java.io.IOException
import java.net.InetAddress
import java.util.Properties

/**
 * The build and the environment the app runs in.
 */
object AppEnvironment {

    /**
     * False until init runs.
     */
    private var debug = false

    @JvmStatic
    fun isDebug(): Boolean = debug

    /**
     * Reads the settings file (Constants.UDACHE_DEV_FILE in the assets, with the keys of
     * Constants) and points the request environment at its api_url. When that is this machine,
     * the back-end stand-in is started on its port (on port 0, on a free port, which the request
     * environment then names).
     */
    @JvmStatic
    fun init(app: Application) {
        // FLAG_DEBUGGABLE follows the manifest's debuggable attribute, so debug builds read true.
        debug = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        val settings = Properties()
        try {
            app.assets.open(Constants.UDACHE_DEV_FILE).use { settings.load(it) }
        } catch (e: IOException) {
            // no settings: requests have no host and fail
        }
        // A missing file or key leaves the host empty.
        val apiUrl = settings.getProperty(Constants.API_URL, "")
        RequestEnvService.getInstance().host = apiUrl
        val uri = Uri.parse(apiUrl)
        // a name other than localhost is not looked up, as start-up may not wait on the network
        val host = uri.host
        if (host != null && (host == "localhost"
                    || InetAddresses.isNumericAddress(host) && InetAddress.getByName(host).isLoopbackAddress)) {
            val port = BackendServer.start(uri.port).port
            RequestEnvService.getInstance().host = "${uri.scheme}://${uri.host}:$port"
        }
    }
}
