/*
 * Reads message-centre pushes and fans each one out to the registered listeners whose target types
 * include its message type. For each of those listeners, the JSON data is parsed on its own into
 * the type that listener declares. The base class parses the envelope and payload and then calls
 * onReceived. addListener and removeListener change the set that onReceived reads, and the HH
 * subclass keeps its own set.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.foundation.protobuf.DmcMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.squareup.wire.Wire
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArraySet

/**
 * All message-centre (DMC) pushes come here; each goes to the listeners of its message type, its
 * JSON data parsed into the type that the listener takes.
 */
internal open class DmcDiPushListenerInner : AbsNormalDiPushListener<DmcMsgReq>() {

    /**
     * Copy-on-write, so listeners can be added or removed while a push is being dispatched; the
     * same listener added twice is held once.
     */
    private val listeners = CopyOnWriteArraySet<DmcDiPushListener<*>>()
    private val gson = Gson()

    override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeDmcMsgReq

    override fun getPayloadMsgTypeClazz(): Class<DmcMsgReq> = DmcMsgReq::class.java

    override fun onReceived(wire: Wire, msg: DmcMsgReq) {
        val msgType = Wire.get(msg.msg_type, DmcMsgReq.DEFAULT_MSG_TYPE)
        val data = Wire.get(msg.data, DmcMsgReq.DEFAULT_DATA)
        // Parsing happens once per listener. If the data does not fit one listener's type, Gson
        // throws, and the listeners after it and the log line are skipped.
        listeners.filter { msgType in it.getTargetMsgTypes() }.forEach { listener ->
            @Suppress("UNCHECKED_CAST")
            (listener as DmcDiPushListener<Any?>).onReceived(DmcMsg(msgType, gson.fromJson<Any?>(data, dataType(listener))))
        }
        PushLogger.info("DmcPushMsgReceiver", "dmc push msg: $msgType $data")
    }

    fun addListener(listener: DmcDiPushListener<*>) {
        listeners.add(listener)
    }

    fun removeListener(listener: DmcDiPushListener<*>) {
        listeners.remove(listener)
    }

    /**
     * The T that the listener's class gives DmcDiPushListener, or JSON when it gives none.
     */
    private fun dataType(listener: Any): Type {
        // Walks up the class chain, checking only the interfaces each class names directly. For
        // example, class A : DmcDiPushListener<Order> gives Order, and class B : A gives Order
        // found on A. An interface that itself extends DmcDiPushListener is not looked into.
        var type: Class<*>? = listener.javaClass
        while (type != null) {
            type.genericInterfaces.filterIsInstance<ParameterizedType>()
                .firstOrNull { it.rawType == DmcDiPushListener::class.java }
                ?.let { return it.actualTypeArguments[0] }
            type = type.superclass
        }
        // No parameterized DmcDiPushListener was found anywhere on the chain, for example with a
        // raw implementation, so the data is handed over as a JsonElement tree.
        return JsonElement::class.java
    }
}

/**
 * The DMC pushes of the HH app's message type.
 */
internal class HhDmcDiPushListenerInner : DmcDiPushListenerInner() {
    override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeHhAppPushMessageReq
}
