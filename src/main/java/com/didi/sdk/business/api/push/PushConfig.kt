/*
 * Holds fixed push setup: the application, the push host, whether to handle the too-many-devices
 * kick-off error, and an optional callback. Values come either from the chained Builder setters or
 * from the companion build block, which runs against a fresh Builder and then calls its build().
 */
package com.didi.sdk.business.api.push

import android.app.Application

/**
 * @param needHandleKickOffError：是否需要处理设备数过多的情况，在弹框中展示服务返回的错误提示
 */
class PushConfig(
    val app: Application,
    val pushHost: String,
    val needHandleKickOffError: Boolean,
    val callback: Callback?
) {

    class Builder {
        /**
         * Must be set through app() before build(), or reading this lateinit field throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: Application
        /**
         * Stays an empty string when pushHost() is never called.
         */
        private var pushHost: String = ""
        private var needHandleKickOffError: Boolean = false
        private var callback: Callback? = null

        fun app(app: Application): Builder {
            this.app = app
            return this
        }

        fun pushHost(pushHost: String): Builder {
            this.pushHost = pushHost
            return this
        }

        fun needHandleKickOffError(needHandleKickOffError: Boolean): Builder {
            this.needHandleKickOffError = needHandleKickOffError
            return this
        }

        fun callback(callback: Callback): Builder {
            this.callback = callback
            return this
        }

        fun build(): PushConfig {
            return PushConfig(app, pushHost, needHandleKickOffError, callback)
        }
    }

    interface Callback {
        /**
         * May return null, and the callback itself is nullable in PushConfig.
         */
        fun getNotificationConfigProvider(): NotificationConfigProvider?
        fun getExtraPushUploadParams(): Map<String, Any?>?
    }

    interface NotificationConfigProvider {
        fun getPushConnectingTitle(): String
        fun getPushConnectedTitle(): String
        fun getPushDisconnectedTitle(): String
    }

    companion object {
        inline fun build(block: Builder.() -> Unit): PushConfig {
            val builder = Builder()
            builder.block()
            return builder.build()
        }
    }
}
