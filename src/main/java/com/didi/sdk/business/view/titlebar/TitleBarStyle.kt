/*
 * Declares a source-only annotation for fields, functions and parameters, with allowed style
 * values 1 and 2.
 */
package com.didi.sdk.business.view.titlebar

/**
 * 标题栏样式
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class TitleBarStyle {
    companion object {
        const val KF = 1

        const val HH = 2
    }
}
