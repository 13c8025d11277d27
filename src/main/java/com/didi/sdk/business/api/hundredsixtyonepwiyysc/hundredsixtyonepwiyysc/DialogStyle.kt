/*
 * Source-retained marker for Int dialog-style values, which are meant to be HH or KF.
 */
package com.didi.sdk.business.api.hundredsixtyonepwiyysc.hundredsixtyonepwiyysc

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class DialogStyle {
    companion object {
        const val HH = 1
        const val KF = 2
    }
}
