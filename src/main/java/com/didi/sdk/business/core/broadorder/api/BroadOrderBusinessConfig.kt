/*
 * Carries the Application for broad order business; whether you use Builder or the companion's
 * build block, app must be set before build, or lateinit access throws.
 */
package com.didi.sdk.business.core.broadorder.api

import android.app.Application

class BroadOrderBusinessConfig(
    val app: Application,
) {
    class Builder {
        private lateinit var app: Application
        fun app(app: Application) = apply { this.app = app }
        fun build() = BroadOrderBusinessConfig(app)
    }
    companion object {
        inline fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
