package com.didichuxing.security.safecollector;

import android.content.Context;

/**
 * Stand-in for the security SDK's system-info collector: the app's facts come from the platform.
 */
public final class SystemInfoCollector {

    private SystemInfoCollector() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
