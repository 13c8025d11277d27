package com.didichuxing.omega.sdk.common;

/**
 * Stand-in for the analytics SDK's settings: the stand-in needs no start (its events go to the
 * log), so it is ready from the first event on.
 */
public final class OmegaConfig {

    public static boolean IS_INIT = true;

    private OmegaConfig() {
    }
}
