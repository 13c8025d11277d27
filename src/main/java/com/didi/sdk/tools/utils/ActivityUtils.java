package com.didi.sdk.tools.utils;

import android.app.Activity;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * @return true when there is no activity, or it is finishing or destroyed, so no window may be
     * shown on it.
     */
    public static boolean isActivityInvalid(Activity activity) {
        // The null check comes first, so a null activity is never asked anything.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
