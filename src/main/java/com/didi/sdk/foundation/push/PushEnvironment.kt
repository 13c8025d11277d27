package com.didi.sdk.foundation.push

import android.content.pm.ApplicationInfo
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.UserSession
import java.util.Locale

/**
 * What the push module needs of the app: the login state and its changes, the build, and where
 * the driver is.
 */
object PushEnvironment {

    @JvmStatic
    fun addLoginStateChangedListener(listener: DriverInfoServiceProvider.LoginStateChangedListener) =
        UserSession.getInstance().addLoginListener(listener)

    @JvmStatic
    fun removeLoginStateChangedListener(listener: DriverInfoServiceProvider.LoginStateChangedListener) =
        UserSession.getInstance().removeLoginListener(listener)

    @JvmStatic
    fun isLogin(): Boolean = UserSession.getInstance().isLoggedIn

    /**
     * True for a debuggable build, read from the installed app's flags, not from a build constant.
     */
    @JvmStatic
    fun isDebug(): Boolean =
        ContextProviderService.getInstance().appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun log(tag: String, msg: String) = PushLogger.info(tag, msg)

    /**
     * A message's id: the bytes of the nonce that the connection gave it.
     */
    @JvmStatic
    fun toMsgIdBytes(nonce: ByteArray): ByteArray = nonce.copyOf()

    @JvmStatic
    fun getCityId(): Int = LocationService.getInstance().cityId

    /**
     * The default locale's country, not the located one; empty when the locale names no country.
     */
    @JvmStatic
    fun getLocationCountry(): String = Locale.getDefault().country
}
