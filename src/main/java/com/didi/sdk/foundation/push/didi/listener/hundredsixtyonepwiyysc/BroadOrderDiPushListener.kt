/*
 * Pins a generic push listener to driver new-order-coming payloads carried inside app push
 * messages; subclasses inherit all three bindings and cannot override them.
 */
package com.didi.sdk.foundation.push.didi.listener.hundredsixtyonepwiyysc

import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class BroadOrderDiPushListener : AbsNormalDiPushListener<DriverNewOrderComingReq>() {

    /**
     * Every listener in this package returns this same outer type, so only the payload type tells
     * them apart.
     */
    final override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    final override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeDriverNewOrderComingReq
    }

    /**
     * Kept in step with the generic type argument DriverNewOrderComingReq.
     */
    final override fun getPayloadMsgTypeClazz(): Class<DriverNewOrderComingReq> {
        return DriverNewOrderComingReq::class.java
    }

}
