/*
 * Sets the push service's status from a built PushConfig. It then initialises DiPushCenter,
 * registers one common push listener for each PushCallback that the service loader yields, and
 * adds the security-call and dispatch receivers. Only after all of that does it start the push
 * center.
 */
package com.peltelin.driver.app.third.push

import android.app.Application
import com.didi.sdk.business.api.PushServiceProvider
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.api.push.PushConfig
import com.didi.sdk.business.api.push.PushServiceProxy
import com.didi.sdk.business.api.push.PushStatus
import com.didi.sdk.business.core.dispatch.DispatchDmcReceiver
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didichuxing.foundation.spi.ServiceLoader
import com.peltelin.driver.R
import com.peltelin.driver.smartcall.SecurityCallDmcReceiver

/**
 * Starts the push connection with the app's push config, which follows the login state from then
 * on, and registers the app's push listeners.
 */
object PushInitHelper {

    const val PUSH_HOST = "https://push.service.example"

    @JvmStatic
    fun init(app: Application) {
        PushServiceProxy.getInstance().setStatus(PushStatus(PushConfig.build {
            app(app)
            pushHost(PUSH_HOST)
            // The push layer is asked to handle the kicked-off error itself.
            needHandleKickOffError(true)
            callback(object : PushConfig.Callback {
                override fun getNotificationConfigProvider() = object : PushConfig.NotificationConfigProvider {
                    override fun getPushConnectingTitle() = app.getString(R.string.push_connecting)
                    override fun getPushConnectedTitle() = app.getString(R.string.push_connected)
                    override fun getPushDisconnectedTitle() = app.getString(R.string.push_disconnected)
                }

                // Null means no extra parameters are added to push uploads.
                override fun getExtraPushUploadParams(): Map<String, Any?>? = null
            })
        }))
        DiPushCenter.init(app)
        ServiceLoader.load(PushServiceProvider.PushCallback::class.java).forEach { callback ->
            DiPushCenter.registerCommonPushListener(object : CommonDiPushListener {
                // Each listener claims only its callback's message type and forwards only those
                // messages.
                override fun getTargetMsgType(): Int = callback.type

                // A null message is passed on as an empty string, because the callback takes a
                // non-null text.
                override fun onReceived(msg: String?) = callback.onReceive(msg ?: "")
            })
        }
        PushServiceProxy.getInstance().registerListener(SecurityCallDmcReceiver())
        PushServiceProxy.getInstance().registerListener(DispatchDmcReceiver)
        // Started last, once every listener and receiver above is in place.
        DiPushCenter.start()
    }
}
