package com.didichuxing.security.safecollector;

import android.os.Build;

/**
 * Stand-in for the security SDK's device collector under this name: the device model, from the
 * platform.
 */
public final class hundredsixtyonepobovtx {

    private hundredsixtyonepobovtx() {
    }

    public static String hundredsixtyoneqdvnyhbhl() {
        return Build.MODEL;
    }
}
