/*
 * Compile-time build constants for the home api module: a release, non-debug build with product
 * code hh, channel kf and version 1 (1.0). Being static final, they are inlined into callers.
 */
package com.didi.sdk.business.core.home.api;

public final class HomeConfig {
    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.home.api";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PRODUCT_CODE = "hh";
    public static final String CHANNEL_ALIAS = "kf";
    public static final String CHANNEL_NAME = "kf";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String ARM_ALL = "armAll";
    public static final String KF_ARM_ALL = "kfArmAll";
}
