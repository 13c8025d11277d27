/*
 * Source-only IntDef annotation for permission client types. Its KF and HH reuse PayTheme's values
 * 1 and 2, but lint still checks them as a separate type.
 */
package com.didi.sdk.business.api.hundredsixtyonepwiyysc

import androidx.annotation.IntDef

@IntDef(PermissionClientType.KF, PermissionClientType.HH)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class PermissionClientType() {
    companion object {
        const val KF = 1
        const val HH = 2
    }
}
