/*
 * Contract for a mutable filter setting made of a mode, target type, origin type, extra value and
 * flags. Setters return the spec for chaining, and reset restores defaults.
 */
package com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc;

public interface OrderFilterSpec {

    int MODE_NONE = 0;

    int MODE_LOW = 1;

    int MODE_BASIC = 2;

    int MODE_MEDIUM = 3;

    int MODE_HIGH = 4;

    int MODE_MAX = 5;

    int MODE_FULL = 6;

    /**
     * FLAG_MAIN and FLAG_ALT are separate bits, 1 and 2, so both can be passed together to
     * setFlags as 3.
     */
    int FLAG_MAIN = 1;

    int FLAG_ALT = 1 << 1;

    int TARGET_ONE = 1001;

    int TARGET_TWO = 1002;

    int TARGET_THREE = 1003;

    int TARGET_FOUR = 1004;

    /**
     * Getters return Integer, so an implementation can report an unset field as null.
     */
    Integer getMode();

    OrderFilterSpec setMode(int mode);

    Integer getTargetType();

    OrderFilterSpec setTargetType(int type);

    Integer getOriginType();

    OrderFilterSpec setOriginType(int type);

    Integer getExtra();

    OrderFilterSpec setExtra(int extra);

    Integer getFlags();

    OrderFilterSpec setFlags(int flags);

    OrderFilterSpec reset();

}
