/*
 * Declares integer result codes as annotation constants, each named only by its own value: zero,
 * minus one, minus 100 to minus 102, and minus 120 to minus 126.
 */
package com.didi.mait.sdk.installer;

public @interface ResultCode {
    public static final int CODE_MINUS_1 = -1;
    public static final int CODE_ZERO = 0;
    public static final int CODE_MINUS_100 = -100;
    public static final int CODE_MINUS_101 = -101;
    public static final int CODE_MINUS_102 = -102;
    public static final int CODE_MINUS_120 = -120;
    public static final int CODE_MINUS_121 = -121;
    public static final int CODE_MINUS_122 = -122;
    public static final int CODE_MINUS_123 = -123;
    public static final int CODE_MINUS_124 = -124;
    public static final int CODE_MINUS_125 = -125;
    public static final int CODE_MINUS_126 = -126;

}
