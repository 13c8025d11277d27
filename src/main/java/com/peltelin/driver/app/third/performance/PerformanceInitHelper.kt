package com.peltelin.driver.app.third.performance

import android.app.Application
import android.os.SystemClock
import com.didi.mait.sdk.Mait
import com.didi.mait.sdk.hundredsixtyonepwiyysc.hundredsixtyonepwiyysc.CrashHandlerInstaller
import com.didi.mait.sdk.hundredsixtyonernfcaeyv.EventRouter
import com.didi.sdk.business.api.BusinessLogger
import com.didi.tools.performance.LaunchFacade
import com.didi.tools.performance.safety.SafetyMode

/**
 * Starts the crash hook, the performance monitor and the dynamic-module installer, and records
 * the launch: its start, and the cost up to the home screen's first frame.
 */
object PerformanceInitHelper {

    const val MAIT_APP_ID = "driver"

    /**
     * Zero until init runs.
     */
    private var launchStart = 0L

    @JvmStatic
    fun init(app: Application) {
        // uptimeMillis leaves out deep sleep, so sleep does not add to the launch cost. It is
        // taken before the crash hook and the monitor, so their start-up counts.
        launchStart = SystemClock.uptimeMillis()
        CrashHandlerInstaller.install()
        SafetyMode.getInstance().initialize(app)
        EventRouter.register(MAIT_APP_ID) { event, params -> BusinessLogger.getInstance().info("Mait", "$event $params") }
        Mait.init(app, MAIT_APP_ID, 0)
        LaunchFacade.recordLaunchInfo(mapOf("launch_start" to launchStart))
    }

    /**
     * The page has drawn its first frame.
     */
    @JvmStatic
    fun onFirstFrame(page: String) {
        // For example, init at 10000 ms of uptime and a first frame at 11250 ms give a cost of
        // 1250.
        val cost = SystemClock.uptimeMillis() - launchStart
        LaunchFacade.recordCost("main", cost)
        LaunchFacade.recordPageInfo(mapOf("page" to page, "first_frame_cost" to cost))
    }
}
