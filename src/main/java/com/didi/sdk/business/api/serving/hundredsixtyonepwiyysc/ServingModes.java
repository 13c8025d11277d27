/*
 * Three integer modes for serving: none at zero, active at one and inactive at two.
 */
package com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc;

public interface ServingModes {

    public static final int MODE_NONE = 0;

    public static final int MODE_ACTIVE = 1;

    public static final int MODE_INACTIVE = 2;
}
