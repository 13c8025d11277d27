package com.didi.safety.god.manager;

import android.content.Context;

import com.didi.safety.god.SafetyGodCallback;
import com.didi.safety.god.SafetyGodDataProvider;

/**
 * Plain stand-in for the security SDK, which is not rebuilt: it keeps what the app gives it at
 * start, so that the app's side can be read back.
 */
public final class SafetyGodManager {

    private static SafetyGodDataProvider dataProvider;
    private static String url;
    private static int style;
    private static SafetyGodCallback callback;

    private SafetyGodManager() {
    }

    public static void init(Context context, SafetyGodDataProvider provider, String serverUrl, int sdkStyle) {
        dataProvider = provider;
        url = serverUrl;
        style = sdkStyle;
    }

    public static void setCallback(SafetyGodCallback safetyGodCallback) {
        callback = safetyGodCallback;
    }

    public static SafetyGodDataProvider getDataProvider() {
        return dataProvider;
    }

    public static String getUrl() {
        return url;
    }

    public static int getStyle() {
        return style;
    }

    public static SafetyGodCallback getCallback() {
        return callback;
    }
}
