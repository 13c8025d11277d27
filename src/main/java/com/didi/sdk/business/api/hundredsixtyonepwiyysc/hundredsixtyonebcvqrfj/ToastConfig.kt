/*
 * Bundles an Application with a toast style. The companion build runs a configuring lambda on a
 * fresh Builder, then calls its build.
 */
package com.didi.sdk.business.api.hundredsixtyonepwiyysc.hundredsixtyonebcvqrfj

import android.app.Application

class ToastConfig(val app: Application, @ToastStyle val toastStyle: Int){

    companion object {
        inline fun build(block : Builder.() -> Unit) = Builder().apply(block).build()
    }


    class Builder {
        private lateinit var app: Application
        @ToastStyle
        private var toastStyle: Int = ToastStyle.KF

        fun app(app: Application) = apply {  this.app = app }
        fun toastStyle(@ToastStyle toastStyle: Int) = apply {   this.toastStyle = toastStyle }
        /**
         * Throws UninitializedPropertyAccessException unless app() was called first, because app
         * is lateinit. The style falls back to KF.
         */
        fun build() = ToastConfig(app, toastStyle)
    }
}
