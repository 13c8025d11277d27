/*
 * Maps each PushService call onto DiPushCenter, DPushManager or TPushManager, and keeps one piece
 * of state of its own, the last PushStatus. setStatus copies the status's host and the app's
 * package name into the shared PushService.config; PushConnService also writes the ticket into
 * that config. Start, connect and reconnect open the connection through DiPushCenter, and stop,
 * pause and disconnect close it the same way. Handler registration goes straight to the dpush or
 * tpush manager. Listeners, start callbacks and link-state receivers go to DiPushCenter.
 */
package com.didi.sdk.foundation.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.OnStartPushListener
import com.didi.sdk.business.api.push.PushHandler
import com.didi.sdk.business.api.push.PushService
import com.didi.sdk.business.api.push.PushStatus
import com.didi.sdk.dpush.DPushManager
import com.didi.sdk.dpush.DpushHandler
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.tpush.TpushHandler
import com.didi.sdk.tpush.contrl.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import java.math.BigInteger

/**
 * The push service that PushServiceProxy finds through the service loader: the app's API over the
 * push hub. The connection stand-in keeps no heartbeat, sync, mute or vendor channel, so those
 * calls change nothing.
 */
class PushServiceImpl : PushService {

    /**
     * Volatile, so a status set on one thread is seen by getStatus on another.
     */
    @Volatile
    private var status: PushStatus? = null

    override fun setBackground(isBackground: Boolean) {}

    override fun getStatus(): PushStatus? = status

    override fun setStatus(status: PushStatus?) {
        this.status = status
        // A null status, or one with no host, leaves the host empty rather than null.
        PushService.config.host = status?.pushHost ?: ""
        // The app id is read again from the application context on every call, whatever the status
        // holds.
        PushService.config.appId = ContextProviderService.getInstance().appContext.packageName
    }

    override fun connect() = DiPushCenter.start()

    /**
     * Stops, then starts, in that order, so the new connection is opened only after the old one
     * has been closed.
     */
    override fun reconnect() {
        DiPushCenter.stop()
        DiPushCenter.start()
    }

    override fun setMuted(isMuted: Boolean) {}

    override fun stop() = DiPushCenter.stop()

    override fun isReady(): Boolean = DiPushCenter.isConnected()

    override fun start() = DiPushCenter.start()

    override fun sync() {}

    override fun heartbeat() {}

    override fun disconnect() = DiPushCenter.stop()

    /**
     * PushHandler and DpushHandler registrations both go to DPushManager; only TpushHandler goes
     * to TPushManager.
     */
    override fun registerPushHandler(handler: PushHandler) = DPushManager.getInstance().addHandler(handler)

    override fun unregisterPushHandler(handler: PushHandler) = DPushManager.getInstance().removeHandler(handler)

    override fun registerDpushHandler(handler: DpushHandler) = DPushManager.getInstance().addHandler(handler)

    override fun unregisterDpushHandler(handler: DpushHandler) = DPushManager.getInstance().removeHandler(handler)

    override fun registerTpushHandler(handler: TpushHandler) = TPushManager.getInstance().addHandler(handler)

    override fun unregisterTpushHandler(handler: TpushHandler) = TPushManager.getInstance().removeHandler(handler)

    override fun registerListener(listener: DmcDiPushListener<*>?) = DiPushCenter.registerDmcPushListener(listener)

    override fun unregisterListener(listener: DmcDiPushListener<*>?) = DiPushCenter.unregisterDmcPushListener(listener)

    override fun registerCallback(callback: OnStartPushListener?) {
        DiPushCenter.registerOnStartPushListener(callback)
    }

    override fun unregisterCallback(callback: OnStartPushListener?) {
        DiPushCenter.unregisterOnStartPushListener(callback)
    }

    /**
     * The receiver hears the connection go online and offline.
     */
    override fun registerReceiver(receiver: BroadcastReceiver) {
        // One receiver is registered for both events, so its onReceive must tell them apart by the
        // intent's action.
        DiPushCenter.registerPushOnlineReceiver(receiver)
        DiPushCenter.registerPushOfflineReceiver(receiver)
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver) = BroadcastHelper.unregister(receiver)

    /**
     * All four overloads pass the message to DiPushCenter and return the BigInteger it gives back;
     * only the raw-bytes form may return null.
     */
    override fun sendMessage(msgType: MsgType, protoBufObj: Message): BigInteger = DiPushCenter.sendMessage(msgType, protoBufObj)

    override fun sendMessage(msgType: Int, protoBufObj: Message): BigInteger = DiPushCenter.sendMessage(msgType, protoBufObj)

    override fun sendMessage(msgType: Int, pushMessage: BinaryMsg): BigInteger = DiPushCenter.sendMessage(msgType, pushMessage)

    override fun sendMessage(msgType: Int, msg: ByteArray?): BigInteger? = DiPushCenter.sendMessage(msgType, msg)

    /**
     * Pausing is the same as stopping: the connection is closed and nothing records that it was
     * paused, so resuming needs start or connect.
     */
    override fun pause() = DiPushCenter.stop()

    override fun release() = DiPushCenter.release()

    /**
     * isReady, isConnected and isRunning all report the same DiPushCenter connection state.
     */
    override fun isConnected(): Boolean = DiPushCenter.isConnected()

    override fun dispatchIntent(intent: Intent?) {}

    override fun setUserId(userId: String?) {}

    override fun getProperty(context: Context?, key: String?): String? = null

    override fun isRunning(): Boolean = DiPushCenter.isConnected()

    override fun clearCache() = DiPushCenter.clearAllPushNotification()
}
