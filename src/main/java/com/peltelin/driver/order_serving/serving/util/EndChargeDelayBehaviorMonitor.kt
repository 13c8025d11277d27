/*
 * Watches one order's driver position against its destination and broadcasts a behavior code when
 * the driver lingers near the destination or moves away without ending the charge. newInstance
 * applies eligibility, A/B toggle and distance gates and admits each order id once per process.
 * start registers for order lifecycle broadcasts and schedules a task that feeds the current
 * distance to two detectors. Each detector finishes after its first conclusive result. Any end,
 * cancel, status change, logout or screen-finish broadcast for this order calls stop, which
 * cancels the task and unregisters the receiver.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.didi.sdk.business.api.AbTestManager
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.tools.utils.GeoUtils
import com.didi.sdk.tools.utils.ThreadUtils
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture

/**
 * 检测司机未及时到点的异常情况：
 * 1. 司机在终点 n 米范围内，停留超过 m 秒仍未点击到点。（行为1）
 * 2. 司机离开目的地 n 米外仍未到点。（行为2）
 */
class EndChargeDelayBehaviorMonitor(
    private val orderIdToMonitor: String,
    private val destLng: Double,
    private val destLat: Double,
    private val distanceDetectThreshold: Int,
    private val detectDurationInMillis: Int
) : BroadcastReceiver() {

    companion object {
        private const val TAG = "EndChargeDelayBehaviorMonitor"
        private const val DISTANCE_THRESHOLD = 200

        private const val DISTANCE_DETECT_THRESHOLD = 200
        private const val DETECT_DURATION = 180

        private const val DETECT_INTERVAL_IN_MILLIS = 3000L

        const val BEHAVIOR_NONE = 3

        /**
         * 停留到点附近
         */
        const val BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE = 1

        /**
         * 离目的地较远还不点到点
         */
        const val BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE = 2


        const val EXTRA_KEY_BEHAVIOR = "behavior"

        const val ACTION_END_CHARGE_BEHAVIOR_TIMEOUT = "action_end_charge_behavior_timeout"
        /**
         * Holds order ids that already have a monitor; entries are only added, so a second
         * newInstance for the same id returns null.
         */
        private val monitorOrderCache = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

        /**
         * Returns null unless every gate passes: the order is eligible, the toggle is enabled, the
         * given distance is at most distance_a, the last location is closer than distance_b, and
         * the order id is new.
         */
        @JvmStatic
        fun newInstance(order: NOrderInfo, distance: Int): EndChargeDelayBehaviorMonitor? {
            if (!order.isMonitorEligible()) {
                return null
            }
            val toggle = AbTestManager.getInstance().getToggle("hh_driver_going_endcharge_policy")

            if (!toggle.isEnabled) {
                return null
            }
            // Experiment params fall back to the 200 m and 180 s constants when the experiment is
            // absent.
            val distance_a = toggle.experiment?.getParam("distance_a", DISTANCE_THRESHOLD) ?: DISTANCE_THRESHOLD

            if (distance > distance_a) {
                return null
            }

            val distance_b = toggle.experiment?.getParam("distance_b", DISTANCE_THRESHOLD) ?: DISTANCE_THRESHOLD
            val stay_x = toggle.experiment?.getParam("stay_x", DETECT_DURATION) ?: DETECT_DURATION
            // With no last location this check is skipped, so the monitor can still be created.
            LocationService.getInstance().lastLocation?.let {
                val distanceC = GeoUtils.computeDistance(order.mToLat, order.mToLng, it.lat, it.lng).toLong()
                // For example, with distance_b 200, a driver 200 m or more from the destination
                // gets no monitor.
                if (distanceC >= distance_b) {
                    return null
                }
            }
            BusinessLogger.getInstance().d(TAG, "开启监控")

            if (monitorOrderCache.contains(order.mOrderId)) {
                return null
            }
            monitorOrderCache.add(order.mOrderId)

            // stay_x is in seconds, so 180 becomes 180000 ms.
            return EndChargeDelayBehaviorMonitor(order.mOrderId,
                    order.mToLng,
                    order.mToLat,
                    distance_b,
                    stay_x * 1000)
        }

    }

    /**
     * Set by start and cancelled by stop.
     */
    private var futureTask: ScheduledFuture<*>? = null
    private val _detectors by lazy { mutableListOf<Detector>() }
    /**
     * Guards start against registering twice and stop against unregistering a receiver that was
     * never registered.
     */
    private var started = false

    override fun onReceive(context: Context, intent: Intent) {

        val action = intent.action ?: return
        when (action) {
            "action_end_charge_success" -> {
                intent.getStringExtra("params_oid").let {
                    if (it != null && it == orderIdToMonitor) {
                        stop()
                    }
                }

            }

            "action_order_status_changed" -> {
                val oid = intent.getStringExtra("parameter_order_change_oid")
                // A missing status reads as 12; any status other than 4 for this order stops
                // monitoring.
                val status = intent.getIntExtra("parameter_order_change_status", 12)

                if (oid == orderIdToMonitor && 4 != status) {
                    stop()
                }

            }
            "action_order_canceled_by_driver",
            "action_order_cancel_by_passenger" -> {
                intent.getStringExtra("params_oid").let {
                    if (it != null && it == orderIdToMonitor) {
                        stop()
                    }
                }
            }
            "didi.intent.action.loginOut_success", "action_order_serving_activity_finished" -> {
                stop()
            }
        }

    }


    /**
     * Call once per instance; later calls return early while started is true.
     */
    fun start() {
        if (started) {
            return
        }

        BroadcastHelper.register(this,
                "action_end_charge_success",
                "action_order_status_changed",
                "action_order_canceled_by_driver",
                "action_order_cancel_by_passenger",
                "action_order_serving_activity_finished",
                "didi.intent.action.loginOut_success")
        started = true

        // The detectors are built here, so the stay-around deadline counts from start, not from
        // construction.
        _detectors.apply {
            add(StayAroundDestDetector(detectDurationInMillis, distanceDetectThreshold))
            add(StayAwayFromDestDetector(distanceDetectThreshold))
        }

        // The interval constant is passed for both timing arguments. A tick with no last location
        // does nothing.
        futureTask = ThreadUtils.scheduler.schedule({

            LocationService.getInstance().lastLocation?.let {
                BusinessLogger.getInstance().d(TAG, "目的地经纬度——lat：$destLat  lng：$destLng 司机经纬度——lat：${it.lat}  lng：${it.lng}")

                val distance = GeoUtils.computeDistance(destLat, destLng, it.lat, it.lng).toLong()
                _detectors.forEach { detector -> detector.detect(distance) }

            }
        }, DETECT_INTERVAL_IN_MILLIS, DETECT_INTERVAL_IN_MILLIS)
    }

    /**
     * cancel(true) may interrupt a running detection tick.
     */
    private fun stop() {
        if (started) {
            started = false
            futureTask?.cancel(true)
            BroadcastHelper.unregister(this)
        }
    }

    /**
     * Wraps performDetect so that once it returns true, later detect calls are ignored and each
     * subclass notifies at most once.
     */
    private abstract class Detector {

        private var finishFlag = false

        fun detect(distance: Long) {
            if (finishFlag) {
                return
            }

            if (performDetect(distance)) {
                finishFlag = true
            }
        }

        protected abstract fun performDetect(distance: Long): Boolean

        /**
         * Sends an ordered broadcast whose EXTRA_KEY_BEHAVIOR extra holds 1 or 2.
         */
        protected fun notifyBehaviorDetected(behaviorEnum: Int) {

            BroadcastHelper.sendOrderedBroadcast(ACTION_END_CHARGE_BEHAVIOR_TIMEOUT) { intent: Intent ->
                intent.putExtra(EXTRA_KEY_BEHAVIOR, behaviorEnum)
            }
        }
    }

    /**
     * 检测（停留在目的地附近未操作到点）
     */
    private class StayAroundDestDetector(private val detectDurationInMillis: Int, private val distanceThreshold: Int) : Detector() {

        /**
         * Absolute deadline on the elapsed-realtime clock, which is not affected by wall-clock
         * changes.
         */
        private val detectEndTimePoint = SystemClock.elapsedRealtime() + detectDurationInMillis

        override fun performDetect(distance: Long): Boolean {
            // 已离开终点范围，结束本项检测
            if (distance > distanceThreshold) {
                return true
            }

            if (SystemClock.elapsedRealtime() > detectEndTimePoint) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE)
                return true
            }

            return false
        }
    }

    /**
     * 离目的地较远时行为检测
     */
    private class StayAwayFromDestDetector(private val distanceThreshold: Int) : Detector() {

        /**
         * At 250 m with a 200 m threshold this sends behavior 2 once. In that same tick the
         * stay-around detector finishes silently.
         */
        override fun performDetect(distance: Long): Boolean {
            if (distance > distanceThreshold) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE)
                return true
            }

            return false
        }

    }

}
