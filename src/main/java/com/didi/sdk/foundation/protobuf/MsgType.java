package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Wire 1.x enum of the message types on the push connection.
 */
public enum MsgType implements ProtoEnum {
    /**
     * These numbers are what goes on the wire; changing one breaks matching with the other side.
     */
    kMsgTypeAppPushMessageReq(256),
    kMsgTypeHhAppPushMessageReq(257);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
