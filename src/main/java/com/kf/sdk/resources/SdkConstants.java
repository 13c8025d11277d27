/*
 * Holds compile-time constants for this build: the package name, prefix, suffix and tag strings, a
 * debug flag set to false, build type "release", and version code 1 named "1.0".
 */
package com.kf.sdk.resources;

/**
 * Build-time constants.
 */
public final class SdkConstants {

  public static final String PACKAGE_NAME = "com.kf.sdk.resources";

  public static final String SDK_SUFFIX = "hh";

  public static final boolean IS_DEBUG = false;

  public static final String SDK_PREFIX = "kf";

  public static final String KF_TAG = "kf";

  public static final String KF_ARM_ALL = "kfArmAll";

  public static final String ARM_ALL = "armAll";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
