package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import android.content.Intent
import com.didi.sdk.foundation.push.PushConstants
import com.didi.sdk.foundation.push.PushEnvironment
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.push.upConnectFail
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.TPushManager

/**
 * Follows the push connection: broadcasts it online or offline, keeps its notification, and on a
 * refused connection reports it and, where the app asks for it, fetches a new push ticket and
 * connects again.
 */
class PushConnStateListener(context: Context) : IConnectionRspListener {

    interface Callback {
        fun onSuccess()

        fun onError(code: Int)
    }

    override fun onConnectionRsp(code: Int) {
        PushEnvironment.log(TAG, "connection answer $code")
        // 0 is the only code taken as connected.
        if (code == 0) {
            DiPushCenter.showPushConnectedNotification()
            BroadcastHelper.sendBroadcast(Intent(PushConstants.ACTION_PUSH_CONNECTED))
            return
        }
        DiPushCenter.clearAllPushNotification()
        BroadcastHelper.sendBroadcast(Intent(PushConstants.ACTION_LINK_STATE_OFFLINE))
        // Every other non-zero code is reported and may fetch a new ticket; CODE_CLOSED only goes
        // offline.
        if (code != TPushManager.CODE_CLOSED) {
            upConnectFail(mutableMapOf<String?, Any?>("code" to code))
            PushFlavorConfig.addPushOnKickOffError(object : Callback {
                // With a new ticket, the push starts again through DiPushCenter.
                override fun onSuccess() = DiPushCenter.start()

                override fun onError(code: Int) = PushEnvironment.log(TAG, "push ticket refused: $code")
            })
        }
    }

    private companion object {
        const val TAG = "PushConnStateListener -> "
    }
}
