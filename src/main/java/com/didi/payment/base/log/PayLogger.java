/*
 * Logs payment messages at info level, each prefixed with its module.
 */
package com.didi.payment.base.log;

import android.util.Log;

/**
 * The payment module's log.
 */
public class PayLogger {

    public static void log(String module, String tag, String msg) {
        Log.i(tag, module + ": " + msg);
    }
}
