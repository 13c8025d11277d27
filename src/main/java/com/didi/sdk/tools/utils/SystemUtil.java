package com.didi.sdk.tools.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * What the system allows the app.
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /**
     * Windows drawn over other apps.
     */
    public static final class Overlay {

        private Overlay() {
        }

        /**
         * True while the user has not let the app draw over other apps.
         */
        public static boolean isRestricted(Context context) {
            // Before API 23 there is no such runtime switch, so older devices always count as
            // unrestricted.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context);
        }
    }
}
