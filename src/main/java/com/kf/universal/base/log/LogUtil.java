package com.kf.universal.base.log;

import android.util.Log;

/**
 * The pay module's log.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * A line that is kept with the info logs.
     */
    public static void fi(String tag, String msg) {
        Log.i(tag, msg);
    }
}
