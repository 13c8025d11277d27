package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire
import java.io.IOException

/**
 * Takes the pushes of one message type whose envelope (BinaryMsg) carries one payload type, and
 * hands each payload, parsed, to the subclass.
 */
abstract class AbsNormalDiPushListener<T : Message> : AbsPushRcvDataListener(), DiPushListener {

    abstract fun getMsgTypeEnum(): MsgType

    abstract fun getPayloadTypeEnum(): PushMessageType

    abstract fun getPayloadMsgTypeClazz(): Class<T>

    abstract fun onReceived(wire: Wire, msg: T)

    /**
     * Kept for every push, as it keeps the adapters of the message types that it has read.
     */
    private val wire = Wire()

    /**
     * Final, so subclasses set the type only through getMsgTypeEnum.
     */
    final override fun getMsgType(): Int = getMsgTypeEnum().value

    final override fun onReceive(data: ByteArray) {
        try {
            val envelope = wire.parseFrom(data, BinaryMsg::class.java)
            // A push of this message type with another payload type is dropped without a log.
            if (Wire.get(envelope.type, BinaryMsg.DEFAULT_TYPE) != getPayloadTypeEnum().value) {
                return
            }
            val payload = Wire.get(envelope.payload, BinaryMsg.DEFAULT_PAYLOAD).toByteArray()
            onReceived(wire, wire.parseFrom(payload, getPayloadMsgTypeClazz()))
        } catch (e: IOException) {
            // Only IOException is caught; an unreadable envelope or payload is logged and dropped.
            PushLogger.error(javaClass.simpleName, "unreadable push: $e")
        }
    }
}
