/*
 * An immutable push message with an optional 32-bit type and a data string, built directly or
 * through its Builder; unset fields stay null.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire 1.x message of the push payloads.
 * A message-centre (DMC) push: its message type and its data as JSON.
 */
public final class DmcMsgReq extends Message {

    /**
     * Fallbacks for a reader when a field is null; neither constructor applies them.
     */
    public static final Integer DEFAULT_MSG_TYPE = 0;
    public static final String DEFAULT_DATA = "";

    /**
     * Tags 1 and 2 name the fields on the wire, so renumbering them breaks decoding between the
     * two sides.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer msg_type;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String data;

    public DmcMsgReq(Integer msg_type, String data) {
        this.msg_type = msg_type;
        this.data = data;
    }

    private DmcMsgReq(Builder builder) {
        this(builder.msg_type, builder.data);
        // Passes the builder to the Message base, which takes over any unknown fields the builder
        // holds.
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DmcMsgReq> {

        public Integer msg_type;
        public String data;

        public Builder() {
        }

        public Builder(DmcMsgReq message) {
            super(message);
            // A null message gives an empty builder with both fields null.
            if (message == null) return;
            this.msg_type = message.msg_type;
            this.data = message.data;
        }

        public Builder msg_type(Integer msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        @Override
        public DmcMsgReq build() {
            return new DmcMsgReq(this);
        }
    }
}
