package com.didi.sdk.util;

import android.content.Context;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * @return the screen's height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
