/*
 * Fixed build constants for this library: package name, release build type, and version code 1
 * giving version name "1.0".
 */
package com.didi.tools.performance;

public final class BuildInfo {
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.tools.performance";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = VERSION_CODE + ".0";
    public static final boolean DEBUG = false;
}
