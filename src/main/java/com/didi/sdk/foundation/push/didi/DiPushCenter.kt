/*
 * Keeps the driver's push channel alive while the user is logged in and routes messages through it
 * in both directions. init registers this object as the login listener and wires every receive
 * listener into DPushManager. When a PushHandler is loaded, each receive listener goes through its
 * resolve first, in both registration and removal. Login changes start or stop PushConnService.
 * The sendMessage overloads encode outgoing messages, add the current city to BinaryMsg payloads,
 * and pass them to TPushManager. init must run before start so the listeners are in place, and
 * release undoes init.
 */
package com.didi.sdk.foundation.push.didi

import android.content.BroadcastReceiver
import android.content.Context
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.OnStartPushListener
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.DPushManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.PushConstants
import com.didi.sdk.foundation.push.PushEnvironment
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface
import com.squareup.wire.Message
import com.squareup.wire.Wire
import java.math.BigInteger
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The object is added as a login-state listener in init and removed in release, so
 * onLoginStateChanged only fires between those two calls.
 */
object DiPushCenter : DriverInfoServiceProvider.LoginStateChangedListener {
    @ServiceProviderInterface
    interface PushHandler {
        /**
         * Unregistering calls resolve again and removes whatever it returns, so resolve has to
         * give back the same registered listener for the same input.
         */
        fun resolve(listener: AbsPushRcvDataListener): AbsPushRcvDataListener
        fun remove(listener: AbsPushRcvDataListener)
    }
    private const val TAG = "PushCenter -> "
    //内部监听器
    private val commonPushListener by lazy { CommonDiPushListenerInner() }
    /**
     * Every common listener is added to both this and commonPushListener, so one registration
     * covers both inner listeners.
     */
    private val commonPushListenerHh by lazy { HhCommonDiPushListenerInner() }
    /**
     * The Dmc pair works like the common pair: each public Dmc listener is added to both
     * dmcPushListener and dmcPushListenerHh.
     */
    private val dmcPushListener by lazy { DmcDiPushListenerInner() }
    private val dmcPushListenerHh by lazy { HhDmcDiPushListenerInner() }
    // 连接状态监听
    private var connectionListener: PushConnStateListener? = null
    // push启动回调
    private val onStartPushListeners = CopyOnWriteArraySet<OnStartPushListener>()
    // 通过ServiceLoader加载的Handler，可能为空
    private val PUSH_HANDLER: PushHandler? = ServiceLoader(PushHandler::class.java, null).get()

    fun init(context: Context) {
        val ctx = context.applicationContext
        // This has to be set before registerAllListeners, because that call registers
        // connectionListener and skips it while it is null.
        connectionListener = PushConnStateListener(ctx)
        PushEnvironment.addLoginStateChangedListener(this)
        // The log verbosity depends on whether PushEnvironment reports a debug build.
        PushLog.setLevel(if (PushEnvironment.isDebug()) 3 else 8)
        registerAllListeners()
    }

    /**
     * The login listener is removed first, so a login change during teardown can no longer call
     * start or stop.
     */
    fun release() {
        PushEnvironment.removeLoginStateChangedListener(this)
        unregisterAllListeners()
        stop()
    }

    fun start() {
        start(false)
    }

    /**
     * Nothing happens when the user is logged out or the channel is already connected, so repeated
     * calls are cheap.
     */
    fun start(isOffline: Boolean) {
        if (!PushEnvironment.isLogin()) {
            PushEnvironment.log(TAG, " startPush cancelled. (logout)")
            return
        }
        val isConnected = isConnected()
        PushEnvironment.log(TAG, " startPush. connected = $isConnected")
        if (!isConnected) {
            // 启动失败时以非离线模式重试一次
            runCatching {
                PushConnService.start(isOffline)
            }.getOrNull() ?: runCatching {
                PushConnService.start(false)
            }
        }
    }

    fun stop() {
        PushConnService.stop()
    }

    /**
     * A null listener is ignored and only a non-null one is logged; the real work is in
     * registerInternalPushListener.
     */
    fun registerPushListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            BusinessLogger.getInstance().info(TAG, "添加DiPush监听（动态注册）：" + it.javaClass.getName())
        }
        registerInternalPushListener(listener)
    }

    fun unregisterPushListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            BusinessLogger.getInstance().info(TAG, "移除DiPush监听（动态注册）：" + it.javaClass.getName())
        }
        unregisterInternalPushListener(listener)
    }

    private fun registerInternalPushListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            // 有PushHandler时注册其转换后的监听器
            DPushManager.getInstance().addListener(PUSH_HANDLER?.resolve(it) ?: it)
        }
    }

    private fun unregisterInternalPushListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            // With a PushHandler, the listener that it converted at registration is the one removed.
            DPushManager.getInstance().removeListener(PUSH_HANDLER?.resolve(it) ?: it)
            // The handler is told to drop the original listener only after DPushManager has
            // removed the listener resolved from it.
            PUSH_HANDLER?.remove(it) }
    }

    /**
     * A null listener is ignored. Otherwise it goes to both the plain and the Hh inner listener.
     */
    fun registerCommonPushListener(listener: CommonDiPushListener?) {
        listener?.let {
            commonPushListener.addListener(it)
            commonPushListenerHh.addListener(it)
        }
    }

    fun unregisterCommonPushListener(listener: CommonDiPushListener?) {
        listener?.let {
            commonPushListener.removeListener(it)
            commonPushListenerHh.removeListener(it)
        }
    }

    /**
     * The star projection accepts a Dmc listener of any payload type. Both inner Dmc listeners
     * receive it.
     */
    fun registerDmcPushListener(listener: DmcDiPushListener<*>?) {
        listener?.let {
            dmcPushListener.addListener(it)
            dmcPushListenerHh.addListener(it)
        }
    }

    fun unregisterDmcPushListener(listener: DmcDiPushListener<*>?) {
        listener?.let {
            dmcPushListener.removeListener(it)
            dmcPushListenerHh.removeListener(it)
        }
    }

    /**
     * Because the set is copy-on-write, adding a listener twice keeps only one, and the expression
     * returns the add result or Unit when listener is null.
     */
    fun registerOnStartPushListener(listener: OnStartPushListener?) =
            listener?.let { onStartPushListeners.add(it) } ?: Unit

    fun unregisterOnStartPushListener(listener: OnStartPushListener?) =
            listener?.let { onStartPushListeners.remove(it) } ?: Unit

    fun notifyOnStartDiPush(isOffline: Boolean) {
        // Iteration runs over a snapshot, so listeners added or removed inside onStartPush don't
        // change the current pass.
        onStartPushListeners.forEach {
            it.onStartPush(isOffline)
        }
    }

    private fun registerAllListeners() {
        //注册内部监听器
        registerInternalPushListener(commonPushListener)
        registerInternalPushListener(commonPushListenerHh)
        registerInternalPushListener(dmcPushListener)
        registerInternalPushListener(dmcPushListenerHh)
        // 注册DiPushListener
        ServiceLoader.load(DiPushListener::class.java).forEach { listener ->
            (listener as? AbsPushRcvDataListener)?.let {
                BusinessLogger.getInstance().info(TAG, "添加DiPush监听（静态注册）：" + it.javaClass.getName())
                registerInternalPushListener(it)
            }
        }
        // 注册AbsPushRcvDataListener
        ServiceLoader.load(AbsPushRcvDataListener::class.java).forEach {
            registerInternalPushListener(it)
        }
        // 注册连接状态监听
        registerConnectStateListener(connectionListener)
        // 注册OnStartPush回调
        ServiceLoader.load(OnStartPushListener::class.java)
                .forEach { registerOnStartPushListener(it) }
    }

    /**
     * Removal mirrors registerAllListeners step for step, using fresh ServiceLoader lookups.
     */
    private fun unregisterAllListeners() {
        //注销内部监听器
        unregisterInternalPushListener(commonPushListener)
        unregisterInternalPushListener(commonPushListenerHh)
        unregisterInternalPushListener(dmcPushListener)
        unregisterInternalPushListener(dmcPushListenerHh)
        // 注销DiPushListener
        ServiceLoader.load(DiPushListener::class.java).forEach { listener ->
            (listener as? AbsPushRcvDataListener)?.let {
                BusinessLogger.getInstance().info(TAG, "移除DiPush监听（静态注册）：" + it.javaClass.getName())
                unregisterInternalPushListener(it)
            }
        }
        // 注销AbsPushRcvDataListener
        ServiceLoader.load(AbsPushRcvDataListener::class.java).forEach {
            unregisterInternalPushListener(it)
        }
        // 注销连接状态监听
        unregisterConnectStateListener(connectionListener)
        // 注销OnStartPush回调
        ServiceLoader.load(OnStartPushListener::class.java)
                .forEach { unregisterOnStartPushListener(it) }
    }

    fun registerConnectStateListener(listener: IConnectionRspListener?) {
        listener?.let { TPushManager.getInstance().registerConnectionRspListener(it) }
    }

    fun unregisterConnectStateListener(listener: IConnectionRspListener?) {
        listener?.let { TPushManager.getInstance().unregisterConnectionRspListener(it) }
    }

    /**
     * The connection state reported by TPushManager, which start also checks before starting the
     * service.
     */
    fun isConnected() = TPushManager.getInstance().isConnected()

    fun clearAllPushNotification() = PushConnService.clearAllNotification()

    fun showPushConnectingNotification() = PushConnService.showConnectingNotification()

    fun showPushConnectedNotification() = PushConnService.showConnectedNotification()

    /**
     * Returns null when receiver is null; otherwise returns whatever BroadcastHelper gives back
     * for the connected action.
     */
    fun registerPushOnlineReceiver(receiver: BroadcastReceiver?) =
            receiver?.let {
                BroadcastHelper.registerReceiver(it, PushConstants.ACTION_PUSH_CONNECTED)
            }

    fun registerPushOfflineReceiver(receiver: BroadcastReceiver?) =
            receiver?.let {
                BroadcastHelper.registerReceiver(it, PushConstants.ACTION_LINK_STATE_OFFLINE)
            }

    @JvmStatic
    fun sendMessage(type: MsgType, msg: Message) = sendMessage(type.value, msg)

    @JvmStatic
    fun sendMessage(type: Int, msg: Message): BigInteger {
        if (msg is BinaryMsg) {
            return sendMessage(type, msg)
        }
        val nonce = ByteArray(8)
        TPushManager.getInstance().send(type, msg.toByteArray(), nonce)
        // TPushManager.send receives the 8-byte nonce, and BigInteger(1, …) reads the converted
        // bytes as an unsigned value, so a single byte 0xFF gives 255, not -1.
        return BigInteger(1, PushEnvironment.toMsgIdBytes(nonce))
    }

    @JvmStatic
    fun sendMessage(type: Int, msg: BinaryMsg): BigInteger {
        val nonce = ByteArray(8)
        // 注入BinaryMsg.city_id
        msg.city_id.let {
            // A message that already has a non-default city_id is sent unchanged.
            if (it != null && BinaryMsg.DEFAULT_CITY_ID != it) {
                TPushManager.getInstance().send(type, msg.toByteArray(), nonce)
                return BigInteger(1, PushEnvironment.toMsgIdBytes(nonce))
            }
        }
        val cityId = PushEnvironment.getCityId()
        // A negative city id from PushEnvironment means there is no city to inject, so the message
        // goes out as given.
        if (cityId < 0) {
            TPushManager.getInstance().send(type, msg.toByteArray(), nonce)
            return BigInteger(1, PushEnvironment.toMsgIdBytes(nonce))
        }
        // Builder(msg) keeps the other fields, and the city goes in twice: as a number and as a
        // string. For city 5 that gives city_id = 5L and location_cityid = "5".
        val newMsg = BinaryMsg.Builder(msg).city_id(cityId.toLong()).location_country(PushEnvironment.getLocationCountry()).location_cityid(cityId.toString()).build()
        TPushManager.getInstance().send(type, newMsg.toByteArray(), nonce)
        return BigInteger(1, PushEnvironment.toMsgIdBytes(nonce))
    }

    @JvmStatic
    fun sendMessage(msgType: Int, bytes: ByteArray?): BigInteger? {
        val cityId = PushEnvironment.getCityId()
        var data = bytes
        if (cityId >= 0) {
            val msg: BinaryMsg? = try {
                Wire().parseFrom(bytes, BinaryMsg::class.java)
            } catch (e: Exception) {
                // Bytes that do not parse as a BinaryMsg are sent exactly as they came in.
                null
            }
            msg?.let {
                data = BinaryMsg.Builder()
                        .type(it.type)
                        .payload(it.payload)
                        .city_id(cityId.toLong())
                        .location_country(PushEnvironment.getLocationCountry())
                        .location_cityid(cityId.toString())
                        .build()
                        .toByteArray()
            }
        }
        val nonce = ByteArray(8)
        // The message id is worked out the same way as in the other overloads, from the nonce that
        // send received.
        TPushManager.getInstance().send(msgType, data, nonce)
        return BigInteger(1, PushEnvironment.toMsgIdBytes(nonce))
    }

    /**
     * Logging in starts the push connection. Logging out stops it and then clears its
     * notification.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        if (isLogin) {
            start()
        } else {
            stop()
            // Notifications are cleared only after the connection service has been asked to stop.
            clearAllPushNotification()
        }
    }
}
