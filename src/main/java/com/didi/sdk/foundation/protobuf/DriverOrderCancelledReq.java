package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire 1.x message of the push payloads.
 * An order cancelled before the driver served it.
 */
public final class DriverOrderCancelledReq extends Message {

    public DriverOrderCancelledReq() {
    }

    private DriverOrderCancelledReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverOrderCancelledReq> {

        public Builder() {
        }

        public Builder(DriverOrderCancelledReq message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public DriverOrderCancelledReq build() {
            return new DriverOrderCancelledReq(this);
        }
    }
}
