package com.didi.mait.sdk.env;

/**
 * Where the module server of a host app is, and as which app and channel it asks.
 */
public final class HostEnvUtil {

    private HostEnvUtil() {
    }

    /**
     * All three methods give the same answer for every hostType.
     */
    public static String getHost(int hostType) {
        return "https://mait.service.example";
    }

    public static String getAppKey(int hostType) {
        return "driver";
    }

    public static String getDefaultChannel(int hostType) {
        return "release";
    }
}
