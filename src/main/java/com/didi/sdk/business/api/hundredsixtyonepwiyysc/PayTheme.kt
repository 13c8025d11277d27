/*
 * Source-only IntDef annotation. Lint uses it to check pay-theme ints against KF and HH.
 */
package com.didi.sdk.business.api.hundredsixtyonepwiyysc

import androidx.annotation.IntDef

@IntDef(PayTheme.KF, PayTheme.HH)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class PayTheme() {
    companion object {
        /**
         * Values start at 1, so 0 is not a valid theme.
         */
        const val KF = 1
        const val HH = 2
    }
}
