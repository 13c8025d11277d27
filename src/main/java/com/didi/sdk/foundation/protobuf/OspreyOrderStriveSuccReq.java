package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire 1.x message of the push payloads.
 * The driver's bid for an order succeeded.
 */
public final class OspreyOrderStriveSuccReq extends Message {

    public OspreyOrderStriveSuccReq() {
    }

    private OspreyOrderStriveSuccReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OspreyOrderStriveSuccReq> {

        public Builder() {
        }

        public Builder(OspreyOrderStriveSuccReq message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public OspreyOrderStriveSuccReq build() {
            return new OspreyOrderStriveSuccReq(this);
        }
    }
}
