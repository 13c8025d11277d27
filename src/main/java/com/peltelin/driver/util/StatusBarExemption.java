package com.peltelin.driver.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Activities whose status bar icons are left alone: those that run full screen, where the status
 * bar is hidden.
 */
public final class StatusBarExemption {

    private StatusBarExemption() {
    }

    public static boolean isExempt(Activity activity) {
        // Reads the window's flags at call time, so an activity that later leaves full screen
        // stops being exempt.
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
