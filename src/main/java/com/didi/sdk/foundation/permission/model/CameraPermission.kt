/*
 * Supplies the camera permission rules for three uses: taking a picture from a web page, scanning
 * a code and face verification. One lazily built instance is shared. Each use gets a fresh
 * descriptor naming the CAMERA permission, with that use's constant as its request code, so a
 * result can be traced back to the use that asked. The overrides here show the explanation banner,
 * record each outcome with PermissionManager, and on denial offer a choice between giving up and
 * opening settings.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionManager
import com.didi.sdk.foundation.permission.KFPermissionConstants
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.StringResolver
import com.didi.sdk.foundation.permission.config.PermissionConfig

internal class CameraPermission : AbsPermission(), PermissionServiceProvider.CameraPermission {

    companion object {
        const val SCENE_H5_TAKE_PIC = 0
        const val SCENE_FACE_VERIFY = 1
        const val SCENE_SCAN_CODE = 2

        /**
         * The instance is built on the first call of get() and reused after that; lazy is
         * synchronized by default, so concurrent first calls still share one instance.
         */
        private val instance by lazy { CameraPermission() }

        @JvmStatic
        fun get(): CameraPermission = instance
    }

    /**
     * Each call builds a new anonymous object, so two calls return equal-looking descriptors that
     * are not the same instance.
     */
    override fun getOnH5TakePic(): PermissionServiceProvider.Permission = object : PermissionServiceProvider.Permission{
        override fun isCompulsive(): Boolean = true // 必须
        override fun getString(): String = Manifest.permission.CAMERA
        override fun getRequestCode(): Int = SCENE_H5_TAKE_PIC // 跟onH5TakePic对应
        override fun getScene(): Int = 3
        override fun getCheckerClz(): Class<CameraPermission> = CameraPermission::class.java
        override fun getDesc(): String = "相机"
        override fun checkOnPageStarted(): Boolean = false
    }

    override fun getOnScanCode(): PermissionServiceProvider.Permission = object : PermissionServiceProvider.Permission{
        override fun isCompulsive(): Boolean = true // 必须
        override fun getString(): String = Manifest.permission.CAMERA
        override fun getRequestCode(): Int = SCENE_SCAN_CODE // 跟onScanCode对应
        override fun getScene(): Int = 3
        override fun getCheckerClz(): Class<CameraPermission> = CameraPermission::class.java
        override fun getDesc(): String = "相机"
        override fun checkOnPageStarted(): Boolean = false
    }

    override fun getOnFaceVerify(): PermissionServiceProvider.Permission = object : PermissionServiceProvider.Permission{
        // Unlike the other two uses, face verification marks the camera as not required.
        override fun isCompulsive(): Boolean = false
        override fun getString(): String =  Manifest.permission.CAMERA
        override fun getRequestCode(): Int = SCENE_FACE_VERIFY // 跟onFaceVerify对应
        override fun getScene(): Int = 3
        override fun getCheckerClz(): Class<CameraPermission> = CameraPermission::class.java
        override fun getDesc(): String = "相机"
        override fun checkOnPageStarted(): Boolean = false
    }

    /**
     * Explains the camera at the top of the screen while the system asks; the answer is handled
     * when it comes.
     */
    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        showPermissionRequestDesc(activity, KFPermissionConstants.getCameraWindowTitle(), KFPermissionConstants.getCameraWindowContent())
    }

    /**
     * The grant is recorded before anyone is notified, so it is recorded even when callback is
     * null.
     */
    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionManager.getInstance().recordGranted(1, permission)
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionManager.getInstance().recordDenied(1, permission)
        // The denial is recorded first, and then a dialog offers two choices. The not-open button
        // reports the denial to callback, and the go-open button opens the permission settings, so
        // on this path onPermissionDenied fires only if the user declines. The dialog is given
        // PermissionConfig's stored permission and callback, while the buttons use this method's
        // own arguments.
        performShowPermissionRequestDesc(activity,
            PermissionConfig.getPermission(),
            PermissionConfig.getCallback(),
            StringResolver.getString(R.string.not_open), Runnable { callback?.onPermissionDenied(permission) },
            StringResolver.getString(R.string.go_open), Runnable { openPermissionSettings(activity, permission, callback) },
        )


    }


}
