/*
 * Runs a runtime permission request from the ask to the answer. requestPermission records the
 * request in PermissionConfig and finds the permission's checker by reflection. If the permission
 * is already held, it reports the grant at once. Otherwise it stores the request under its request
 * code, shows the checker's explanation and asks the system. onRequestPermissionsResult must then
 * be called with the system's answer: it removes the stored entry, takes the explanation down and
 * hands the outcome to the same kind of checker.
 */
package com.didi.sdk.foundation.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.config.PermissionConfig
import com.didi.sdk.foundation.permission.model.AbsPermission
import com.didi.sdk.foundation.permission.model.CameraPermission
import com.didi.sdk.foundation.permission.model.PhoneInfoPermission

/**
 * The permission service: each permission's checker explains it, and handles the answer.
 */
class PermissionServiceImpl : PermissionServiceProvider {

    /**
     * Requests waiting for an answer, keyed by request code; a second request with the same code
     * before the answer replaces the first entry.
     */
    private val pending = HashMap<Int, Pair<PermissionServiceProvider.Permission, PermissionServiceProvider.RequestCallback?>>()

    override fun getCameraPermission(): PermissionServiceProvider.CameraPermission = CameraPermission.get()

    override fun getPhoneInfoPermission(): PermissionServiceProvider.PhoneInfoPermission = PhoneInfoPermission.get()

    override fun requestPermission(activity: FragmentActivity, permission: PermissionServiceProvider.Permission,
                                   callback: PermissionServiceProvider.RequestCallback?) {
        PermissionConfig.setRequest(permission, callback)
        val checker = checkerOf(permission)
        // The permission is already held: the checker reports success at once, with no explanation
        // shown and nothing left pending.
        if (activity.checkSelfPermission(permission.string) == PackageManager.PERMISSION_GRANTED) {
            checker.handlePermissionGranted(activity, callback, permission)
            return
        }
        pending[permission.requestCode] = permission to callback
        checker.performShowPermissionRequestDesc(activity, permission)
        activity.requestPermissions(arrayOf(permission.string), permission.requestCode)
    }

    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, grantResults: IntArray) {
        // A code with no pending entry, such as one already answered, is ignored.
        val (permission, callback) = pending.remove(requestCode) ?: return
        val checker = checkerOf(permission)
        // The checker methods take a FragmentActivity, so any other Activity throws
        // ClassCastException here.
        activity as FragmentActivity
        checker.checkPermissionState(activity)
        // An empty result array, which the system gives when the request is interrupted, counts as
        // a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checker.handlePermissionGranted(activity, callback, permission)
        } else {
            checker.handlePermissionDenied(activity, callback, permission)
        }
    }

    /**
     * checkerClz must declare a public static no-argument get that returns an AbsPermission;
     * invoke(null) throws for an instance method, and the cast fails for any other type.
     */
    private fun checkerOf(permission: PermissionServiceProvider.Permission): AbsPermission =
        permission.checkerClz.getMethod("get").invoke(null) as AbsPermission
}
