/*
 * Sends SDK log messages to android.util.Log at verbose, info, debug and error level, and uses the
 * tag SecurityChecker when the caller gives none. Each call first asks TrackConfig.isLogEnabled,
 * which fetches the Apollo variant, so every log call costs a config lookup even when nothing is
 * printed.
 */
package com.didichuxing.tracklib.hundredsixtyonegkqjka;

import android.util.Log;

/**
 * 负责 SDK 内部打印日志
 */
public class SecurityLogger {

    private static final String TAG = "SecurityChecker";

    public static void verbose(String log) {
        verbose(TAG, log);
    }

    public static void verbose(String tag, String log) {
        // Every level, errors included, is gated by TrackConfig's log switch, so nothing prints while it is
        // off.
        if (!TrackConfig.isLogEnabled()) {
            return;
        }
        Log.v(tag, log);
    }


    public static void info(String log) {
        info(TAG, log);
    }

    public static void info(String tag, String log) {
        if (!TrackConfig.isLogEnabled()) {
            return;
        }
        Log.i(tag, log);
    }

    public static void debug(String log) {
        debug(TAG, log);
    }

    public static void debug(String tag, String log) {
        if (!TrackConfig.isLogEnabled()) {
            return;
        }
        Log.d(tag, log);
    }

    public static void error(String tag, String log) {
        // Passes a null throwable, so the message is logged without a stack trace.
        error(tag, log, null);

    }

    public static void error(String tag, String log, Throwable throwable) {
        if (!TrackConfig.isLogEnabled()) {
            return;
        }
        Log.e(tag, log, throwable);
    }
}
