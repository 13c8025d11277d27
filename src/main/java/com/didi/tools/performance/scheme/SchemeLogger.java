/*
 * Routes the performance tools' messages to the shared BusinessLogger through a single Logger2
 * instance: log writes at info level and error at error level, each under the caller's tag.
 */
package com.didi.tools.performance.scheme;

import com.didi.sdk.business.api.BusinessLogger;

/**
 * The performance tools' log.
 */
public final class SchemeLogger {

    private SchemeLogger() {
    }

    public static final class Logger2 {

        private static final Logger2 INSTANCE = new Logger2();

        public static Logger2 getInstance() {
            return INSTANCE;
        }

        public void log(String tag, String msg) {
            BusinessLogger.getInstance().info(tag, msg);
        }

        public void error(String tag, String msg) {
            BusinessLogger.getInstance().error(tag, msg);
        }
    }
}
