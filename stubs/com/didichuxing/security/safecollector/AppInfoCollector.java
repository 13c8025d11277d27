package com.didichuxing.security.safecollector;

import android.content.Context;

/**
 * Stand-in for the security SDK's collector of the app's own information, over the platform.
 */
public final class AppInfoCollector {

    private AppInfoCollector() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
