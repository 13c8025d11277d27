package com.didi.sdk.util;

import android.content.Context;
import android.content.res.Resources;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * @return the screen's height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * @return the screen's width in pixels.
     */
    public static int getScreenWidth() {
        // Unlike getScreenHeight, this reads the system's metrics, not a context's.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
