/*
 * Compile-time constants for the security report module's build: its application id, release build
 * type, channel, flavor names, debug flag and version.
 */
package com.didi.sdk.business.securityreport;

/**
 * Build constants of the security report module.
 */
public final class BuildInfo {
  /**
   * As compile-time constants, these values are copied into calling classes, so changes here need
   * those classes recompiled.
   */
  public static final String APPLICATION_ID = "com.didi.sdk.business.securityreport";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "hh";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "kf";
  public static final String FLAVOR_ARM_ALL = "armAll";
  public static final String FLAVOR_KF_ARM_ALL = "kfArmAll";
  public static final String KF_FLAVOR = "kf";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
