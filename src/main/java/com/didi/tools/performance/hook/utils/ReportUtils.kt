/*
 * Sends hook-related events to OmegaSDK, each with the fixed "0.1.9" sdk_ver string and the device
 * model. The two error reports check a boolean in PrefsHelper and return early once it is set.
 * They set it only after trackEvent returns, so if trackEvent throws, the flag stays unset and a
 * later call tries again. The two message reports send on every call.
 */
package com.didi.tools.performance.hook.utils

import com.didichuxing.omega.sdk.init.OmegaSDK
import com.didichuxing.security.safecollector.SystemUtils
import kotlin.jvm.JvmStatic

class ReportUtils {
    companion object {
        @JvmStatic
        fun reportHookError(allow: Boolean) {
            // Uses a flag separate from is_init_reported, so each error kind is sent once on its
            // own.
            if (PrefsHelper.instance.get().getBoolean("is_reported", false)) {
                return
            }
            val infos = HashMap<String, Any?>()
            infos["allow"] = allow
            infos["sdk_ver"] = "0.1.9"
            // A string template turns a null model into the text "null" instead of leaving the
            // field out.
            infos["model"] = "${SystemUtils.getModel()}"
            OmegaSDK.trackEvent(IO_THREAD_ERROR_KEY, infos)
            PrefsHelper.instance.get().putBoolean("is_reported", true)
        }

        @JvmStatic
        fun reportInitError() {
            if (PrefsHelper.instance.get().getBoolean("is_init_reported", false)) {
                return
            }
            val infos = HashMap<String, Any?>()
            infos["sdk_ver"] = "0.1.9"
            infos["model"] = "${SystemUtils.getModel()}"
            OmegaSDK.trackEvent(IO_THREAD_INIT_ERROR_KEY, infos)
            PrefsHelper.instance.get().putBoolean("is_init_reported", true)
        }

        @JvmStatic
        fun reportTIHookMsg(type: String, msg: String) {
            // No once-only flag here, so repeated calls produce repeated events.
            val infos = HashMap<String, Any?>()
            infos["type"] = type
            infos["msg"] = msg
            infos["sdk_ver"] = "0.1.9"
            infos["model"] = "${SystemUtils.getModel()}"
            OmegaSDK.trackEvent(IO_THREAD_MSG_KEY, infos)
        }

        @JvmStatic
        fun reportThreadSuspendAbortHook(type: String, msg: String) {
            val infos = HashMap<String, Any?>()
            infos["type"] = type
            infos["msg"] = msg
            infos["sdk_ver"] = "0.1.9"
            infos["model"] = "${SystemUtils.getModel()}"
            OmegaSDK.trackEvent(THREAD_SUSPEND_ABORT_HOOK_KEY, infos)
        }

        /**
         * Each public report method sends under its own key.
         */
        private const val IO_THREAD_ERROR_KEY = "tech_hook_io_thread_error"
        private const val IO_THREAD_MSG_KEY = "tech_hook_io_thread_msg"
        private const val THREAD_SUSPEND_ABORT_HOOK_KEY = "tech_thread_suspend_abort_hook"
        private const val IO_THREAD_INIT_ERROR_KEY = "tech_hook_io_thread_init_error"

        const val CODE_ZERO = "0"
        const val CODE_ONE = "1"
        const val CODE_TWO = "2"
        const val CODE_THREE = "3"
        const val CODE_FOUR = "4"

        const val RESULT_ZERO = "0"
        const val RESULT_ONE = "1"
        const val RESULT_TWO = "2"
    }
}
