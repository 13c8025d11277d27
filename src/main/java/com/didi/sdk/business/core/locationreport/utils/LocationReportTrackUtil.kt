/*
 * Counts location-upload failures in shared companion state and emits one "tech_loc_report_fail"
 * tracking event each time the count reaches a limit. The limit comes from an A/B toggle, read
 * when the companion first initializes and again on every toggle change, because the companion
 * registers itself as the listener. Callers report each failure through trackLocReportErr and
 * clear the count with resetLocReportErrCount.
 */
package com.didi.sdk.business.core.locationreport.utils

import com.didi.sdk.business.api.AbTestManager
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.ToggleServiceProvider
import com.didichuxing.apollo.sdk.IToggle

class LocationReportTrackUtil{

    companion object : ToggleServiceProvider.OnToggleChangedListener {
        private const val TAG = "HhLocationReportTrackUtil -> "
        /**
         * Failures counted since the last reset or the last emitted event.
         */
        private var locUploadErrCount = 0
        /**
         * Zero or below disables tracking, and no failures are counted.
         */
        private var locUploadErrCountLimit = 0

        init {
            // Passing this registers the listener, and apply sets the initial limit from the
            // current toggle.
            AbTestManager.getInstance().getToggle("kfdriver_mixing_err_report", false, this).apply {
                refreshLocReportErrCountLimit(this)
            }
        }

        override fun onToggleChanged(toggle: IToggle) {
            refreshLocReportErrCountLimit(toggle)
        }

        private fun refreshLocReportErrCountLimit(toggle: IToggle) {
            locUploadErrCountLimit = if (toggle.isEnable()) {
                // A missing experiment falls back to 0, which disables tracking.
                toggle.experiment?.getParam("loc_report_err_count_down", 0) ?: 0
            } else {
                0
            }
            if (locUploadErrCountLimit> 0) {
                BusinessLogger.getInstance().log("${TAG}坐标流上传异常监控已开启，每出错${locUploadErrCountLimit}次上报一次埋点")
            } else {
                BusinessLogger.getInstance().log("${TAG}坐标流上传异常监控已禁用")
            }
        }

        @JvmStatic
        fun resetLocReportErrCount() {
            locUploadErrCount = 0
        }

        // Tracks one event after every locUploadErrCountLimit consecutive failures; a limit of 0 disables it
        @JvmStatic
        fun trackLocReportErr(@LocReportErrType errType: Int) {
            if (locUploadErrCountLimit <= 0) {
                return
            }
            locUploadErrCount += 1
            // With a limit of 3, calls 1 and 2 only increment the count, and call 3 emits the
            // event and resets it.
            if (locUploadErrCount >= locUploadErrCountLimit) {
                BusinessLogger.getInstance().log("${TAG}坐标流上报异常（已连续失败${locUploadErrCount}次）")
                EventTracker.getInstance().track("tech_loc_report_fail", mapOf("err_type" to errType))
                locUploadErrCount = 0
            }
        }


        @Retention(AnnotationRetention.RUNTIME)
        annotation class LocReportErrType

        /**
         * These are the err_type values sent with the event.
         */
        const val ERR_TYPE_LOC_EMPTY = 1
        const val ERR_TYPE_REPORT_EXCEPTION = 2
        const val ERR_TYPE_REPORT_FAIL_WITH_PUSH_CONNECTED = 3
        const val ERR_TYPE_REPORT_FAIL_WITH_PUSH_DISCONNECTED = 4
    }
}
