/*
 * The object acts as the app's activity lifecycle listener. After entryAppHome stores a start time
 * and registers it, each Activity destruction runs a chain of checks. Each check either logs and
 * returns or, at the end, kills the process. getKillProcessMinTime supplies the threshold and
 * returns -1 when any remote or version check fails.
 */
package com.peltelin.driver.app.compat

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import com.didi.sdk.business.api.AbTestManager
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.AppStateService
import com.didi.sdk.business.view.BaseRawActivity
import kotlin.system.exitProcess

/**
 * 应用处于后台且Activity销毁时，若开关、系统版本与停留时长均满足条件，且没有顶层Activity，则主动结束进程
 */
object Android14ExitAppUtil : Application.ActivityLifecycleCallbacks {
    /**
     * Passed to experiment.getValue as the fallback for api_level.
     */
    private const val MIN_API_LEVEL_FOR_KILL_BACKGROUND_PROCESS = 34
    /**
     * Stays 0 until entryAppHome runs, and onActivityDestroyed skips the kill while it is at or
     * below 0.
     */
    private var entryAppTimePoint: Long = 0

    /**
     * Lets Java callers invoke this as a static method.
     */
    @JvmStatic
    fun entryAppHome(app: Application) {
        // elapsedRealtime ignores wall-clock changes and keeps counting during sleep. Calling this
        // again restarts the timer.
        entryAppTimePoint = SystemClock.elapsedRealtime()
        // 先移除再注册，避免重复注册
        app.unregisterActivityLifecycleCallbacks(this)
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        BusinessLogger.getInstance().log("onActivityStarted ${activity.javaClass.simpleName}")
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        BusinessLogger.getInstance().log("onActivityStopped ${activity.javaClass.simpleName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        BusinessLogger.getInstance().log("onActivityDestroyed ${activity.javaClass.simpleName}")

        val appState = AppStateService.getInstance()
        // A foreground app cancels silently, without the log line the later checks write.
        if (appState.isForeground())
            return
        if (entryAppTimePoint <= 0) {
            BusinessLogger.getInstance().log(
                "ProcessKillDetectTask",
                "cancel for illegal entryAppTimePoint ($entryAppTimePoint)"
            )
            return
        }
        val killProcessMinTime = getKillProcessMinTime()
        if (killProcessMinTime <= 0) {
            BusinessLogger.getInstance().log(
                "ProcessKillDetectTask",
                "cancel for illegal killProcessMinTime ($killProcessMinTime)"
            )
            return
        }
        // Example: entry at 10,000 ms and destroy at 11,500 ms gives 1,500, which is within a 2000
        // threshold, so no kill happens. A destroy at 12,500 ms gives 2,500, which passes.
        val curEntryAppTime = SystemClock.elapsedRealtime() - entryAppTimePoint
        // An elapsed time exactly equal to the threshold still cancels.
        if (curEntryAppTime <= killProcessMinTime) {
            BusinessLogger.getInstance().log(
                "ProcessKillDetectTask",
                "cancel for limit of minTime (killProcessMinTime = $killProcessMinTime, curEntryAppTime = $curEntryAppTime)"
            )
            return
        }
        if (BaseRawActivity.getTopActivity() == null) {
            BusinessLogger.getInstance().log("ProcessKillDetectTask", "run ~ topActivity is null")
            Process.killProcess(Process.myPid())
            // Runs if killProcess has not already ended the process, stopping it with status 0.
            exitProcess(0)
        }
    }

    /**
     * Returns min_time as a Long, defaulting to 2000, and returns -1 when any earlier check fails.
     */
    private fun getKillProcessMinTime(): Long {
        val toggle = AbTestManager.getInstance().getToggle("kfdriver_auto_kill_process")
        if (!toggle.isAllowed) {
            BusinessLogger.getInstance().log("ProcessKillDetectTask", "toggle disallow")
            return -1
        }
        val experiment = toggle.experiment
        if (experiment == null) {
            BusinessLogger.getInstance().log("ProcessKillDetectTask", "experiment is null")
            return -1
        }
        val apiLevel = experiment.getValue(
            "api_level", MIN_API_LEVEL_FOR_KILL_BACKGROUND_PROCESS
        )
        // Example: with api_level 34, a device reporting SDK_INT 33 returns -1, while 34 or higher
        // passes.
        if (Build.VERSION.SDK_INT < apiLevel) {
            BusinessLogger.getInstance().log(
                "ProcessKillDetectTask", "sys api-level($apiLevel) version"
            )
            return -1
        }
        // A configured min_time of 0 or less also turns the kill off, through the caller's <= 0
        // check.
        return experiment.getValue("min_time", 2000).toLong()
    }
}
