/*
 * An immutable push message carrying one optional order id, built directly or through its Builder;
 * an unset oid stays null.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire 1.x message of the push payloads.
 * The driver's bid for an order succeeded.
 */
public final class OspreyOrderStriveSuccReq extends Message {

    /**
     * A reader's fallback when oid is null; the constructors never apply it.
     */
    public static final String DEFAULT_OID = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String oid;

    public OspreyOrderStriveSuccReq(String oid) {
        this.oid = oid;
    }

    private OspreyOrderStriveSuccReq(Builder builder) {
        this(builder.oid);
        // Passes the builder to the Message base, which takes over any unknown fields the builder
        // holds.
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OspreyOrderStriveSuccReq> {

        public String oid;

        public Builder() {
        }

        public Builder(OspreyOrderStriveSuccReq message) {
            super(message);
            // A null message gives an empty builder whose oid is null.
            if (message == null) return;
            this.oid = message.oid;
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        /**
         * build adds no check, so a message without an oid still builds.
         */
        @Override
        public OspreyOrderStriveSuccReq build() {
            return new OspreyOrderStriveSuccReq(this);
        }
    }
}
