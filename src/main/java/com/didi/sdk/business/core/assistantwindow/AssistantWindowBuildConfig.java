/*
 * Holds constant build settings for the assistant window module: a release build with debug off,
 * the flavor names, version code 1, version name 1.0 and the package name.
 */
package com.didi.sdk.business.core.assistantwindow;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class AssistantWindowBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR_HH = "hh";
  public static final String FLAVOR_KF = "kf";
  public static final String FLAVOR_KF_ARM_ALL = "kfArmAll";
  /**
   * Same value as FLAVOR_KF, so a comparison against either one matches the same flavor.
   */
  public static final String FLAVOR_KF_SHORT = "kf";
  public static final String FLAVOR_ARM_ALL = "armAll";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String PACKAGE_NAME = "com.didi.sdk.business.core.assistantwindow";
}
