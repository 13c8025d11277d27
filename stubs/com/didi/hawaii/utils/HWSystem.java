package com.didi.hawaii.utils;

/**
 * Stand-in for the navigation engine's system clock.
 */
public final class HWSystem {

    private HWSystem() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
