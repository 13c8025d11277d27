package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire 1.x message of the push payloads.
 * An order that another driver has taken.
 */
public final class OspreyOrderStrivedReq extends Message {

    public OspreyOrderStrivedReq() {
    }

    private OspreyOrderStrivedReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OspreyOrderStrivedReq> {

        public Builder() {
        }

        public Builder(OspreyOrderStrivedReq message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public OspreyOrderStrivedReq build() {
            return new OspreyOrderStrivedReq(this);
        }
    }
}
