/*
 * An immutable push message with an optional 64-bit type and a text. It is built directly or
 * through its Builder, and fields left unset stay null.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire 1.x message of the push payloads.
 * A common push: its type and its text.
 */
public final class CommonMsgReq extends Message {

    /**
     * Fallbacks a reader can use when a field is null; the message itself never fills them in.
     */
    public static final Long DEFAULT_RECOMMOND_TYPE = 0L;
    public static final String DEFAULT_RECOMMOND_MSG = "";

    /**
     * Tag numbers identify the fields on the wire, so changing one breaks decoding between the two
     * sides.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long recommond_type;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String recommond_msg;

    public CommonMsgReq(Long recommond_type, String recommond_msg) {
        this.recommond_type = recommond_type;
        this.recommond_msg = recommond_msg;
    }

    private CommonMsgReq(Builder builder) {
        this(builder.recommond_type, builder.recommond_msg);
        // Passes the builder to the Message base, which takes over any unknown fields the builder
        // carries.
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<CommonMsgReq> {

        public Long recommond_type;
        public String recommond_msg;

        public Builder() {
        }

        public Builder(CommonMsgReq message) {
            super(message);
            // A null message gives an empty builder with both fields null.
            if (message == null) return;
            this.recommond_type = message.recommond_type;
            this.recommond_msg = message.recommond_msg;
        }

        public Builder recommond_type(Long recommond_type) {
            this.recommond_type = recommond_type;
            return this;
        }

        /**
         * On a copied builder, changing one field keeps the other: new
         * Builder(m).recommond_msg("x").build() keeps m's type.
         */
        public Builder recommond_msg(String recommond_msg) {
            this.recommond_msg = recommond_msg;
            return this;
        }

        @Override
        public CommonMsgReq build() {
            return new CommonMsgReq(this);
        }
    }
}
