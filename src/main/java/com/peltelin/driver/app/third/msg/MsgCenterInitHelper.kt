package com.peltelin.driver.app.third.msg

import com.didi.sdk.business.core.msg.api.MsgBusinessServiceProvider
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig
import com.didi.sdk.business.core.msg.api.hundredsixtyonepwiyysc.MsgCenterSetup
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * Starts the message centre with the app's config.
 */
object MsgCenterInitHelper {

    /**
     * The DMC message type of the pushes that bring the driver new messages.
     */
    const val MSG_PUSH_TYPE = 990010

    @JvmStatic
    fun init() {
        ServiceLoader.load(MsgBusinessServiceProvider::class.java).get()
            .initialize(MsgCenterConfig(setup = MsgCenterSetup.Setup("hh", MSG_PUSH_TYPE)))
    }
}
