package com.didi.sdk.business.core.msg.api.hundredsixtyonepwiyysc

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.push.PushServiceProxy
import com.didi.sdk.business.core.msg.msghandle.MsgPushListener
import com.didi.sdk.business.core.msg.msghandle.RegisterPushControlApollo

/**
 * Sets the message centre up at start: it listens, through the push hub, to the pushes
 * that bring new messages.
 */
object MsgCenterSetup {

    /**
     * @param appType the app, as the message centre's events name it
     * @param msgTypes the DMC message types of the pushes that bring new messages
     */
    class Setup(val appType: String, vararg val msgTypes: Int)

    /**
     * Runs at each start; the toggle value is logged even when no setup is given.
     */
    @JvmStatic
    fun setup(setup: Setup?) {
        // read at each start; a change that the toggle server sends is kept for the next start
        BusinessLogger.getInstance().info("MsgCenterSetup",
            "register push param: " + RegisterPushControlApollo.getRegisterPushParamControl())
        /**
         * Without a setup no listener is registered, so no message push is heard.
         */
        setup ?: return
        PushServiceProxy.getInstance().registerListener(MsgPushListener(setup))
    }
}
