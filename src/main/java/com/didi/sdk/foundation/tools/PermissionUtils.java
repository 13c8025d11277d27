/*
 * Reports whether the app holds the CALL_PHONE runtime permission, checked against the application
 * context on each call.
 */
package com.didi.sdk.foundation.tools;

import android.Manifest;
import android.content.pm.PackageManager;

import com.didi.sdk.business.api.ContextProviderService;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasCallPermission() {
        return ContextProviderService.getInstance().getAppContext()
                .checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }
}
