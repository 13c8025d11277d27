/*
 * Declares a source-only annotation for functions, fields and parameters, with its permitted int
 * values kept as companion constants.
 */
package com.didi.sdk.foundation.map.widgets.hundredsixtyonepwiyysc.hundredsixtyonepwiyysc

/**
 * SOURCE retention drops the annotation after compilation, so reflection cannot read it.
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER
)
annotation class BubblePriority {
    companion object {
        const val BUBBLE_PRIORITY_WAIT_PASSENGER = 2

        const val BUBBLE_PRIORITY_NO_STOP = 3
    }
}
