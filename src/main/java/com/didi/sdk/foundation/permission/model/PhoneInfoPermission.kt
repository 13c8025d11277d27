/*
 * Runs the phone-state (READ_PHONE_STATE) permission flow through one shared lazily created
 * instance. Before a request it shows a usage explanation, and after the result it records the
 * grant or denial with PermissionManager under the value 3. On denial it also shows a dialog whose
 * confirm button calls openPermission. getOnH5Take supplies the Permission descriptor that carries
 * request code H5_TAKE.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionManager
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.StringResolver

class PhoneInfoPermission : AbsPermission(), PermissionServiceProvider.PhoneInfoPermission {

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        val description = "用于检测您的设备是否被盗，保障人车一致和账号安全"
        // The only branch is else, so every request code gets the same title and description.
        when (permission.requestCode) {
            else -> showPermissionRequestDesc(activity, "设备权限使用说明", description)
        }
    }

    /**
     * Recording and the state check both run before the callback, so the callback fires after
     * them; a null callback is skipped.
     */
    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionManager.getInstance().recordGranted(3, permission)
        checkPermissionState(activity)
        callback?.onGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionManager.getInstance().recordDenied(3, permission)
        // The callback hears of the denial before the dialog appears, not after the user's choice.
        callback?.onDenied(permission)
        val title: String
        val content: String
        if (permission.requestCode != H5_TAKE) {
            title = StringResolver.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_title)
            content = StringResolver.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
        } else {
            title = StringResolver.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_title)
            content = StringResolver.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
        }
        // The decline button has a null action; only the confirm button runs openPermission, with
        // the same permission and callback.
        showRequestDialog(
            activity,
            title,
            content,
            StringResolver.getString(R.string.not_open),
            null,
            StringResolver.getString(R.string.go_open),
            runnable = Runnable { openPermission(activity, permission, callback) }
        )
    }

    /**
     * Each call builds a new descriptor with scene 6; it is not checked on page start and is not
     * compulsive.
     */
    override fun getOnH5Take() = object : PermissionServiceProvider.Permission {
        override fun getScene(): Int = 6

        override fun getRequestCode(): Int = H5_TAKE

        override fun getString(): String = Manifest.permission.READ_PHONE_STATE

        override fun getCheckerClz(): Class<PhoneInfoPermission> = PhoneInfoPermission::class.java

        override fun getDesc(): String = "读取设备信息"

        override fun checkOnPageStarted(): Boolean = false

        override fun isCompulsive(): Boolean = false
    }

    companion object {
        const val H5_TAKE = 0

        /**
         * The default lazy is synchronized, so concurrent first calls to get() share one instance.
         */
        private val instance: PhoneInfoPermission by lazy {
            PhoneInfoPermission()
        }

        @JvmStatic
        fun get(): PhoneInfoPermission = instance
    }
}
