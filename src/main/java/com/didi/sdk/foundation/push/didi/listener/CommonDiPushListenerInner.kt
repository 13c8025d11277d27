/*
 * Receives common push messages and hands each one to the registered CommonDiPushListener
 * instances whose target type matches the message's recommended type. Listeners arrive two ways:
 * those found by ServiceLoader are added by a task posted from the constructor, and others are
 * added or removed at runtime. Every change to the set, and every dispatch lookup, takes this
 * object's lock. Dispatch copies the matching listeners under the lock and calls them after
 * releasing it.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.ThreadUtils
import com.didichuxing.foundation.spi.ServiceLoader
import com.squareup.wire.Wire

/**
 * 所有Common DiPush类型消息将会由此类接收
 */
internal open class CommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {

    companion object {
        private const val TAG = "CommonPushMsgReceiver"
    }

    /**
     * Guarded by this object's lock, which dispatch also takes to copy it.
     */
    private val _listeners: MutableSet<CommonDiPushListener> = mutableSetOf()

    override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeCommonMsgReq
    }

    override fun getPayloadMsgTypeClazz(): Class<CommonMsgReq> {
        return CommonMsgReq::class.java
    }

    override fun onReceived(wire: Wire, msg: CommonMsgReq) {
        // Wire.get returns the default type when recommond_type is unset, so an untyped message is
        // routed as the default type rather than dropped.
        val msgType = Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE)
        if (msgType != null) {
            // A missing recommond_msg is passed to listeners as an empty string, not null.
            dispatch(msgType.toInt(), Wire.get(msg.recommond_msg, ""))
        }
    }

    private fun dispatch(msgType: Int, msgContent: String?) {
        // filter builds a new list while holding the lock, so callbacks run on this snapshot and
        // may add or remove listeners without touching the set being read.
        val listeners : List<CommonDiPushListener> = synchronized(this) { _listeners.filter {
            it.getTargetMsgType() == msgType
        } }

        if (listeners.isNotEmpty()) {
            PushLogger.info(TAG, "common push msg: $msgType $msgContent")
            listeners.forEach {
                it.onReceived(msgContent)
            }
        } else {
            // With no matching listener the message is only logged and then discarded.
            PushLogger.error(TAG, "No listener was found for common msg: $msgType")
        }
    }

    @Synchronized
    fun addListener(listener: CommonDiPushListener) {
        BusinessLogger.getInstance().info(TAG, "添加CommonDiPush监听（动态注册）：" + listener.javaClass.name)
        // The backing set holds each listener once, so adding the same listener twice keeps a
        // single entry.
        _listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: CommonDiPushListener) {
        BusinessLogger.getInstance().info(TAG, "移除CommonDiPush监听（动态注册）：" + listener.javaClass.name)
        _listeners.remove(listener)
    }

    @Synchronized
    fun addListeners(listeners: Iterable<CommonDiPushListener>) {
        // Calling addListener here re-enters the monitor this thread already holds, so it does not
        // block.
        listeners.forEach { addListener(it) }
    }

    init {
        // The ServiceLoader scan runs later from a posted task, so messages that arrive before it
        // runs reach only the listeners added at runtime.
        ThreadUtils.post {
            addInternalListeners(ServiceLoader.load(CommonDiPushListener::class.java))
        }
    }

    @Synchronized
    private fun addInternalListeners(listeners: Iterable<CommonDiPushListener>) {
        listeners.forEach { addInternalListener(it) }
    }

    @Synchronized
    private fun addInternalListener(listener: CommonDiPushListener) {
        BusinessLogger.getInstance().info(TAG, "添加CommonDiPush监听（静态注册）：" + listener.javaClass.name)
        _listeners.add(listener)
    }
}
