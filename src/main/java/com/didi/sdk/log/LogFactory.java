/*
 * Hands out loggers bound to one tag, whose info lines go to the shared BusinessLogger instance
 * under that tag.
 */
package com.didi.sdk.log;

import com.didi.sdk.business.api.BusinessLogger;

/**
 * Loggers by tag, writing to the business log.
 */
public final class LogFactory {

    private LogFactory() {
    }

    /**
     * Builds a new Logger on every call; nothing is cached, so two calls with the same tag give
     * two objects.
     */
    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public static final class Logger {

        private final String tag;

        private Logger(String tag) {
            this.tag = tag;
        }

        public void info(String msg) {
            BusinessLogger.getInstance().info(tag, msg);
        }
    }
}
