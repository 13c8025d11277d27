package com.didi.security.wireless.adapter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import java.nio.charset.StandardCharsets;

/**
 * Plain stand-in for the wireless security SDK, which is not rebuilt: each report (an event, a
 * custom report, a touch) goes to the log with the driver's phone and uid as the app's callback
 * gives them at that moment, and it keeps what the app hands it so that the app's side can be read
 * back. Payloads are only Base64-encoded, not encrypted.
 */
public final class SecurityAdapter {

    private static final String TAG = "SecurityAdapter";

    private static SecurityCallback callback;
    private static boolean started;
    private static int touches;

    private SecurityAdapter() {
    }

    public static void init(Context context, SecurityCallback securityCallback) {
        callback = securityCallback;
    }

    public static void start() {
        if (callback == null) {
            throw new IllegalStateException("security SDK started before init");
        }
        started = true;
        callback.onInit(0);
    }

    public static void release() {
        started = false;
    }

    public static void track(String eventId, String payload) {
        report(eventId + " " + payload);
    }

    public static void reportCustom(String eventId) {
        report(eventId);
    }

    public static void recordTouch(MotionEvent event) {
        if (started) {
            touches++;
            report("touch " + event.getActionMasked());
        }
    }

    public static String encryptPayload(String payload) {
        return Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static SecurityCallback getCallback() {
        return callback;
    }

    public static boolean isStarted() {
        return started;
    }

    public static int getTouches() {
        return touches;
    }

    private static void report(String what) {
        if (started) {
            Log.i(TAG, what + " phone=" + callback.getPhone() + " uid=" + callback.getUid());
        }
    }
}
