package com.didi.tools.performance.scheme;

import android.content.Context;

import com.didi.tools.performance.launch.LaunchData;

/**
 * Collects the facts of the running app for the launch data: its package and version.
 */
public final class SafeCollector {

    private static final SafeCollector INSTANCE = new SafeCollector();

    private SafeCollector() {
    }

    public static SafeCollector getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Put into the shared launch data, so every later launch-cost event carries the package
        // and version.
        LaunchData.data.put("package", context.getPackageName());
        LaunchData.data.put("app_version", com.didichuxing.security.safecollector.SystemUtils.getVersionName(context));
    }
}
