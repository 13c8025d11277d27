/*
 * Declares a source-only marker annotation whose companion constants list the allowed bubble type
 * ints.
 */
package com.didi.sdk.foundation.map.widgets.hundredsixtyonepwiyysc.hundredsixtyonepwiyysc

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER
)
annotation class BubbleType {
    companion object {
        /**
         * These codes differ from BubblePriority's: the wait-passenger type is 1, while its
         * priority is 2.
         */
        const val BUBBLE_TYPE_WAIT_PASSENGER = 1

        const val BUBBLE_TYPE_NO_STOP = 2
    }
}
