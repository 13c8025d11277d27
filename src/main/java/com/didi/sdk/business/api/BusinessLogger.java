/*
 * A stateless singleton whose methods each pass straight to android.util.Log at a fixed level:
 * info for log and info, debug for d, and error for error.
 */
package com.didi.sdk.business.api;

import android.util.Log;

import com.didi.sdk.foundation.logger.LoggerConfigKt;

/**
 * The business modules' log, written to the platform log under the given tag or the logger's
 * default one.
 */
public final class BusinessLogger {

    private static final String TAG = LoggerConfigKt.DEFAULT_LOG_TAG;
    private static final BusinessLogger INSTANCE = new BusinessLogger();

    private BusinessLogger() {
    }

    public static BusinessLogger getInstance() {
        return INSTANCE;
    }

    public static BusinessLogger get() {
        return INSTANCE;
    }

    /**
     * Same as log(TAG, msg), with the tag read from the logger config when this class loads.
     */
    public void log(String msg) {
        Log.i(TAG, msg);
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
