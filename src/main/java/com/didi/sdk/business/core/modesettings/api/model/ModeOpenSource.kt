/*
 * Source-only annotation for Int parameters, fields or functions that hold one of the three
 * companion codes, 0 to 2.
 */
package com.didi.sdk.business.core.modesettings.api.model

@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ModeOpenSource {
    companion object {
        const val OTHER = 0
        const val FAIL_DIALOG = 1
        const val NORMAL = 2
    }
}
