/*
 * Payload kinds, each with the fixed number that getValue returns for the wire.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Wire 1.x enum of the payload types of an app push (BinaryMsg.type).
 */
public enum PushMessageType implements ProtoEnum {
    /**
     * The numbers, 1 to 7, are what both sides exchange, so renumbering or reusing one breaks
     * decoding of messages from the other side.
     */
    kPushMessageTypeCommonMsgReq(1),
    kPushMessageTypeDmcMsgReq(2),
    kPushMessageTypeDriverNewOrderComingReq(3),
    kPushMessageTypeOspreyOrderStrivedReq(4),
    kPushMessageTypeDriverOrderCancelledReq(5),
    kPushMessageTypeOspreyOrderStriveSuccReq(6),
    kPushMessageTypeOspreyOrderStriveFailReq(7);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
