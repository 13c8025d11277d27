/*
 * Mutable OrderFilterSpec that callers get only through the create factories, because the
 * constructor is private. Both factories return the result of reset. Setters store the value and
 * return this so calls chain. reset sets mode to MODE_BASIC, sets origin, target and extra to
 * null, and zeroes flags.
 */
package com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderFilterSpecImpl implements OrderFilterSpec {

    private OrderFilterSpecImpl() {
    }

    /**
     * reset runs after construction, so the MODE_MEDIUM initializer is overwritten and a new spec
     * starts at MODE_BASIC (2), not 3.
     */
    public static OrderFilterSpec create() {
        return new OrderFilterSpecImpl().reset();
    }

    /**
     * Builds nothing new: it resets and returns the given spec, so the caller's object changes in
     * place. A null spec throws NullPointerException.
     */
    public static OrderFilterSpec create(OrderFilterSpec spec) {
        return spec.reset();
    }

    public Integer mode = MODE_MEDIUM;
    public Integer targetType;
    public Integer originType;
    public Integer extra;
    /**
     * flags is a primitive that getFlags boxes, so unlike the other getters it never returns null.
     */
    public int flags = 0;

    @Override
    public Integer getMode() {
        return mode;
    }

    @Override
    public OrderFilterSpec setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public Integer getTargetType() {
        return targetType;
    }

    @Override
    public OrderFilterSpec setTargetType(int type) {
        this.targetType = type;
        return this;
    }

    @Override
    public Integer getOriginType() {
        return originType;
    }

    @Override
    public OrderFilterSpec setOriginType(int type) {
        this.originType = type;
        return this;
    }

    @Override
    public Integer getExtra() {
        return extra;
    }

    @Override
    public OrderFilterSpec setExtra(int extra) {
        this.extra = extra;
        return this;
    }

    @Override
    public Integer getFlags() {
        return flags;
    }

    @Override
    public OrderFilterSpec setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    @Override
    public OrderFilterSpec reset() {
        mode = MODE_BASIC;
        originType = null;
        targetType = null;
        extra = null;
        flags = 0;
        return this;
    }

    /**
     * SOURCE retention keeps this annotation out of class files, but its int constants still work
     * as ordinary compile-time values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Code {
        int CODE_1 = 1;
        int CODE_8 = 8;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_0 = 0;
        int CODE_7 = 7;
        int CODE_6 = 6;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_9 = 9;
    }
}
