package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.KFPermissionConstants
import com.didi.sdk.keyreport.permission.PermissionDescHost

/**
 * A permission checker: what the permission service does before it asks, and on each answer.
 */
abstract class AbsPermission {

    /**
     * Explains the request before the system asks; nothing by default.
     */
    open fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
    }

    /**
     * Runs both when the permission was already held and after the user grants it.
     */
    abstract fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission)

    /**
     * Runs when the system reports the permission not granted, including an empty result.
     */
    abstract fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission)

    /**
     * Explains the permission at the top of the activity until the request is over.
     */
    fun showPermissionRequestDesc(activity: FragmentActivity, title: String, content: String) {
        PermissionDescHost.show(activity, title, content)
    }

    /**
     * The request is over: takes its explanation down.
     */
    fun checkPermissionState(activity: FragmentActivity) {
        // The permission service calls this for every answer, granted or denied.
        PermissionDescHost.hide(activity)
    }

    /**
     * Asks, with the permission's own texts, whether to open it in the system settings.
     */
    fun performShowPermissionRequestDesc(
        activity: FragmentActivity, permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?,
        negativeText: String, negativeRunnable: Runnable?, positiveText: String, positiveRunnable: Runnable?
    ) {
        // Only the camera has its own dialog texts; any other permission uses its desc as the
        // title, with an empty message.
        val (title, content) = when (permission.string) {
            Manifest.permission.CAMERA -> KFPermissionConstants.getCameraDialogTitle() to KFPermissionConstants.getCameraDialogContent()
            else -> permission.desc to ""
        }
        showRequestDialog(activity, title, content, negativeText, negativeRunnable, positiveText, positiveRunnable)
    }

    fun showRequestDialog(
        activity: FragmentActivity, title: String, content: String,
        negativeText: String, negativeRunnable: Runnable?, positiveText: String, runnable: Runnable?
    ) {
        // Not cancellable, so the back key cannot close it; it closes only through a button, and a
        // null runnable just closes it.
        AlertDialog.Builder(activity).setTitle(title).setMessage(content).setCancelable(false)
            .setNegativeButton(negativeText) { _, _ -> negativeRunnable?.run() }
            .setPositiveButton(positiveText) { _, _ -> runnable?.run() }
            .show()
    }

    /**
     * Opens the app's page in the system settings, where the permission can be turned on.
     */
    fun openPermissionSettings(activity: FragmentActivity, permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback?) {
        // Uri.fromParts gives package:<packageName>, the form this settings action needs to open
        // the app's own page.
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }

    fun openPermission(activity: FragmentActivity, permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback?) {
        openPermissionSettings(activity, permission, callback)
    }
}
