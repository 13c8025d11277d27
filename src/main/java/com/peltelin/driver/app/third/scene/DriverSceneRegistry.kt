package com.peltelin.driver.app.third.scene

import com.didi.payment.base.view.webview.PayFusionWebActivity
import com.didi.sdk.app.scene.ISceneRegistry
import com.didi.sdk.app.scene.Scene
import com.didi.unifylogin.entrance.OneLoginActivity
import com.peltelin.driver.app.MainActivity

/**
 * The scenes of the app's pages: the home screen, the sign-in and the pay page.
 */
class DriverSceneRegistry : ISceneRegistry {

    /**
     * Each activity class maps to exactly one scene, and every page of the same class shares that
     * scene object.
     */
    override fun getSceneMap(): Map<Class<*>, Scene> = mapOf(
        MainActivity::class.java to HOME,
        OneLoginActivity::class.java to LOGIN,
        PayFusionWebActivity::class.java to PAY
    )

    companion object {
        // @JvmField exposes HOME, LOGIN and PAY to Java as static fields of this class, with no
        // companion getter.
        @JvmField
        val HOME = Scene("home")
        @JvmField
        val LOGIN = Scene("login")
        @JvmField
        val PAY = Scene("pay")
    }
}
