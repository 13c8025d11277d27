package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The permission service: asks for a permission on an activity, explains it, and reports the
 * answer. The implementation registers through the service loader.
 */
public interface PermissionServiceProvider {

    static PermissionServiceProvider getInstance() {
        // The first call loads Holder, which runs the service-loader lookup.
        return Holder.INSTANCE;
    }

    CameraPermission getCameraPermission();

    PhoneInfoPermission getPhoneInfoPermission();

    /**
     * Reports at once when the permission is held; else explains it, asks the system, and reports
     * the answer through {@link #onRequestPermissionsResult}.
     */
    void requestPermission(FragmentActivity activity, Permission permission, RequestCallback callback);

    /**
     * The activity hands on the system's answer to a request.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults);

    /**
     * A permission asked for in one scene of the app.
     */
    interface Permission {
        boolean isCompulsive();

        /**
         * The Android permission name.
         */
        String getString();

        int getRequestCode();

        int getScene();

        /**
         * The checker that handles this permission: a class with a static get() giving its instance.
         */
        Class<?> getCheckerClz();

        String getDesc();

        boolean checkOnPageStarted();
    }

    /**
     * Hears the answer; the short names are the same calls.
     */
    interface RequestCallback {
        void onPermissionGranted(Permission permission);

        void onPermissionDenied(Permission permission);

        /**
         * The short names forward to the long ones, so an implementation writes only
         * onPermissionGranted and onPermissionDenied; callers may use either.
         */
        default void onGranted(Permission permission) {
            onPermissionGranted(permission);
        }

        default void onDenied(Permission permission) {
            onPermissionDenied(permission);
        }
    }

    interface CameraPermission {
        Permission getOnH5TakePic();

        Permission getOnScanCode();

        Permission getOnFaceVerify();
    }

    interface PhoneInfoPermission {
        Permission getOnH5Take();
    }

    /**
     * Holder idiom: the lookup runs on the first getInstance() call rather than when the interface
     * loads, and class initialization makes it happen once across threads.
     */
    final class Holder {
        /**
         * Every caller shares this one instance for the life of the process.
         */
        private static final PermissionServiceProvider INSTANCE =
                ServiceLoader.load(PermissionServiceProvider.class).get();

        private Holder() {
        }
    }
}
