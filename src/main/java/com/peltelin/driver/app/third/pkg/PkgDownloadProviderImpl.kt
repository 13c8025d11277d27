/*
 * Answers the package-download module's questions from app services, read at each call. Its HTTP
 * adapter turns each download query into a NetClient request. The JSON reply goes back as text,
 * and a failure goes back as an IOException that carries the server's message. The Application
 * comes from DriverApplication's published instance.
 */
package com.peltelin.driver.app.third.pkg

import android.app.Application
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.UserSession
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.didichuxing.pkg.download.config.DownloadConstants
import com.didichuxing.pkg.download.config.DownloadProvider
import com.didichuxing.pkg.download.http.IHttpAdapter
import com.didichuxing.pkg.download.log.Logger
import com.google.gson.JsonObject
import com.peltelin.driver.app.AppEnvironment
import com.peltelin.driver.app.DriverApplication
import java.io.IOException

/**
 * What the app hands the offline-package download module: the driver's city and ticket, the
 * request environment, the update host (the debug one in a debuggable build; a ".example" host,
 * which NetClient sends to the settings' api_url), the poll interval, the business log and
 * NetClient for its requests.
 */
@ServiceProvider(service = DownloadProvider::class)
class PkgDownloadProviderImpl : DownloadProvider {

    override fun getCityId(): String? = LocationService.getInstance().cityId.toString()

    override fun getXenv(): String = RequestEnvService.getInstance().env

    /**
     * An empty ticket becomes null, so the module never gets an empty token.
     */
    override fun getToken(): String? = UserSession.getInstance().ticket?.takeIf { it.isNotEmpty() }

    override fun getUpdateHost(): String? =
        if (AppEnvironment.isDebug()) DownloadConstants.UPDATE_HOST_DEBUG else DownloadConstants.UPDATE_HOST

    override fun pollInterval(): Int? = DownloadConstants.INTERVAL

    /**
     * Each call builds a new logger, and both of its levels write under
     * DownloadConstants.LOG_NAME.
     */
    override fun getLogger(): Logger = object : Logger {
        override fun d(msg: String) = BusinessLogger.getInstance().d(DownloadConstants.LOG_NAME, msg)

        override fun e(msg: String, t: Throwable?) = BusinessLogger.getInstance().error(DownloadConstants.LOG_NAME, msg, t)
    }

    override fun getHttpAdapter(): IHttpAdapter? = object : IHttpAdapter {
        // Every parameter becomes a request param on the given host and path. The callback is
        // answered only through NetClient's response or error.
        override fun get(host: String, path: String, params: Map<String, String>, callback: IHttpAdapter.Callback) {
            val request = NetRequest.Builder().host(host).path(path)
            params.forEach { (key, value) -> request.param(key, value) }
            NetClient.getInstance().send(request.build(), object : NetRequestCallback<JsonObject> {
                // The reply object is handed on as its JSON text.
                override fun onReceiveResponse(id: String, result: JsonObject) = callback.onSuccess(result.toString())

                override fun onReceiveError(id: String, response: BaseNetResponse) =
                    callback.onFailure(IOException(response.errmsg))
            })
        }
    }

    /**
     * Throws if it is called before DriverApplication.onCreate has published the instance.
     */
    override fun getApplication(): Application = DriverApplication.getAppInstance()
}
