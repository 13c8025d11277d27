package com.didi.unifylogin.utils;

import com.didi.unifylogin.store.LoginStore;

/**
 * Stand-in for the sign-in SDK's utilities.
 */
public final class LoginUtils {

    private LoginUtils() {
    }

    /**
     * Drops the stored account without telling the sign-out listeners.
     */
    public static void clearCache() {
        LoginStore.getInstance().clear();
    }
}
