package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType

/**
 * The common pushes of the HH app's message type.
 */
internal class HhCommonDiPushListenerInner : CommonDiPushListenerInner() {
    /**
     * Only the message type changes; the payload type and the handling stay those of the common
     * listener.
     */
    override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeHhAppPushMessageReq
}
