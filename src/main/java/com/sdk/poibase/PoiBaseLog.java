package com.sdk.poibase;

import com.didi.sdk.business.api.BusinessLogger;

/**
 * The POI module's log, written to the business log.
 */
public final class PoiBaseLog {

    private PoiBaseLog() {
    }

    public static void info(String tag, String msg) {
        BusinessLogger.getInstance().info(tag, msg);
    }

    public static void log(String tag, String format, Object... args) {
        // Formats with the default locale. A format asking for more args than given throws.
        info(tag, String.format(format, args));
    }
}
