/*
 * Converts sizes to pixels. dp2px uses the system resources' density, getDensity uses the given
 * context's density, and dimenToPx uses the app context from ContextProviderService.
 */
package com.didi.sdk.util;

import android.content.Context;
import android.content.res.Resources;

import com.didi.sdk.business.api.ContextProviderService;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * @return pixels per density-independent pixel.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(int dp) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5, which rounds to 8.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * @param resId a dimension of the app's resources
     */
    public static int dimenToPx(int resId) {
        return ContextProviderService.getInstance().getAppContext().getResources().getDimensionPixelSize(resId);
    }
}
