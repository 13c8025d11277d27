/*
 * An immutable push message with five optional fields, made either by the public constructor or by
 * the Builder. The Builder copy constructor starts from an existing message, so a changed copy can
 * be made one field at a time. Unset fields stay null, and build adds no defaults.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire 1.x message of the push payloads.
 * A new broadcast order for the driver: its id, kind (status 4: a top-speed order), the text
 * to speak, how many seconds it stays open, and its product category.
 */
public final class DriverNewOrderComingReq extends Message {

    /**
     * Fallbacks a reader can use when a field is null; neither constructor fills them in, so a
     * message built without status has status null, not 0.
     */
    public static final String DEFAULT_OID = "";
    public static final Integer DEFAULT_STATUS = 0;
    public static final String DEFAULT_PLAY_TXT = "";
    public static final Integer DEFAULT_EXPIRE_SECONDS = 0;
    public static final Integer DEFAULT_PRODUCT_CATEGORY = 0;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String oid;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer status;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String play_txt;

    /**
     * A count of seconds held in a 32-bit signed field, as the tag's INT32 type requires.
     */
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer expire_seconds;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer product_category;

    public DriverNewOrderComingReq(String oid, Integer status, String play_txt, Integer expire_seconds, Integer product_category) {
        this.oid = oid;
        this.status = status;
        this.play_txt = play_txt;
        this.expire_seconds = expire_seconds;
        this.product_category = product_category;
    }

    private DriverNewOrderComingReq(Builder builder) {
        this(builder.oid, builder.status, builder.play_txt, builder.expire_seconds, builder.product_category);
        // Passes the builder to the Message base, which takes over any unknown fields the builder
        // carries.
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverNewOrderComingReq> {

        public String oid;
        public Integer status;
        public String play_txt;
        public Integer expire_seconds;
        public Integer product_category;

        public Builder() {
        }

        public Builder(DriverNewOrderComingReq message) {
            super(message);
            // With a null message the builder stays empty, and all five fields are null.
            if (message == null) return;
            // Each field is copied, so new Builder(m).status(4).build() gives a message equal to m
            // except for status.
            this.oid = message.oid;
            this.status = message.status;
            this.play_txt = message.play_txt;
            this.expire_seconds = message.expire_seconds;
            this.product_category = message.product_category;
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder play_txt(String play_txt) {
            this.play_txt = play_txt;
            return this;
        }

        public Builder expire_seconds(Integer expire_seconds) {
            this.expire_seconds = expire_seconds;
            return this;
        }

        public Builder product_category(Integer product_category) {
            this.product_category = product_category;
            return this;
        }

        /**
         * build checks nothing, since every field is optional: an order with a null oid still
         * builds.
         */
        @Override
        public DriverNewOrderComingReq build() {
            return new DriverNewOrderComingReq(this);
        }
    }
}
