/*
 * Source-only IntDef annotation that limits permission-category ints to the four constants. Lint
 * warns on any other value that is passed, stored or returned.
 */
package com.didi.sdk.business.api.hundredsixtyonepwiyysc

import androidx.annotation.IntDef

@IntDef(PermissionCategory.SDCARD, PermissionCategory.CAMERA, PermissionCategory.LOCATION, PermissionCategory.PHONE_INFO)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class PermissionCategory {
    companion object {
        /**
         * Numbering starts at 1, so 0 fails the lint check.
         */
        const val SDCARD = 1  //储存卡权限
        const val CAMERA = 2 //相机权限
        const val LOCATION = 3 //定位权限
        const val PHONE_INFO = 4 //手机信息权限
    }
}
