package com.didi.sdk.foundation.storage.core.config;

/**
 * Whether the storage module writes its debug lines to the system log; the app sets it at start.
 */
public final class LogConfig {

    private static final LogConfig INSTANCE = new LogConfig();

    /**
     * Volatile, so a flag set at start is seen on any thread; off until it is set.
     */
    private volatile boolean debugEnabled;

    private LogConfig() {
    }

    public static LogConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }
}
