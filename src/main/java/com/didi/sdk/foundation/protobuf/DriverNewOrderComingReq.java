package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire 1.x message of the push payloads.
 * A new broadcast order for the driver.
 */
public final class DriverNewOrderComingReq extends Message {

    public DriverNewOrderComingReq() {
    }

    private DriverNewOrderComingReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverNewOrderComingReq> {

        public Builder() {
        }

        public Builder(DriverNewOrderComingReq message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public DriverNewOrderComingReq build() {
            return new DriverNewOrderComingReq(this);
        }
    }
}
