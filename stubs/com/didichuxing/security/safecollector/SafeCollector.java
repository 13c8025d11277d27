package com.didichuxing.security.safecollector;

import android.content.Context;

/**
 * Stand-in for the security SDK's device and app collector: the app's facts come from the
 * platform.
 */
public final class SafeCollector {

    private SafeCollector() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
