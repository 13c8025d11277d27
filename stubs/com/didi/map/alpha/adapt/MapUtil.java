package com.didi.map.alpha.adapt;

import android.os.Build;

/**
 * Stand-in for the map engine's utilities: the User-Agent its requests send, from the platform.
 */
public final class MapUtil {

    private MapUtil() {
    }

    public static String getUserAgent() {
        return "Android/" + Build.VERSION.RELEASE + " (" + Build.MODEL + ")";
    }
}
