package com.didichuxing.dfbasesdk.utils;

import android.util.Log;

/**
 * Stand-in for the face-check base SDK's log, to the platform log.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String msg) {
        Log.d("dfbasesdk", msg);
    }
}
