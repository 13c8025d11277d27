/*
 * Source-retained marker for Int toast-style values, which are meant to be one of the two
 * constants HH or KF.
 */
package com.didi.sdk.business.api.hundredsixtyonepwiyysc.hundredsixtyonebcvqrfj

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class ToastStyle {
    companion object{
        const val HH = 1
        const val KF = 2
    }
}
