/*
 * Exposes three on/off switches read from the kfdriver_broadorder_cache_fix experiment, each true
 * only when its stored value is 1. The first access to the object registers a change callback with
 * AbTestManager and reads the toggle once. Each later toggle change overwrites all three values
 * and then notifies registered listeners.
 */
package com.didi.sdk.business.core.broadorder.util

import com.didi.sdk.business.api.AbTestManager
import com.didi.sdk.business.api.BusinessLogger
import com.didichuxing.apollo.sdk.IToggle
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object BroadCacheFixApollo {

    private const val TAG = "BroadCacheFixApollo"
    /**
     * Kept as raw ints that default to 0, so any value other than 1, such as 2, reads as off.
     */
    private var allowClearWhenGlobalPushResult = 0
    private var allowClearWhenMemoryExpired = 0
    private var allowCheckWhenLocationReport = 0

    /**
     * A set backed by a concurrent map, so listeners can be added or removed from any thread, and
     * a listener registered twice is kept only once.
     */
    private val mToggleChangeListeners =
        Collections.newSetFromMap(ConcurrentHashMap<IToggleChangeListener, Boolean>())

    init {
        val toggle = AbTestManager.getInstance().getToggle("kfdriver_broadorder_cache_fix") { refreshConfig(it) }
        refreshConfig(toggle)
    }

    @JvmStatic
    fun allowClearWhenGlobalPushResult() = allowClearWhenGlobalPushResult == 1

    @JvmStatic
    fun allowClearWhenMemoryExpired() = allowClearWhenMemoryExpired == 1

    @JvmStatic
    fun allowCheckWhenLocationReport() = allowCheckWhenLocationReport == 1

    interface IToggleChangeListener {
        fun onLocationReportChanged(allow: Boolean)
    }

    @JvmStatic
    fun registerToggleChangeListener(listener: IToggleChangeListener) {
        mToggleChangeListeners.add(listener)
    }

    @JvmStatic
    fun unregisterToggleChangeListener(listener: IToggleChangeListener) {
        mToggleChangeListeners.remove(listener)
    }

    // Reads the switches from the toggle's experiment and tells listeners the location report switch.
    private fun refreshConfig(toggle: IToggle) {
        allowClearWhenGlobalPushResult = toggle.experiment.get("allow_clear_when_global_push_result", 0)
        allowClearWhenMemoryExpired = toggle.experiment.get("allow_clear_when_memory_expired", 0)
        allowCheckWhenLocationReport = toggle.experiment.get("allow_check_when_location_report", 0)
        // Iterates over a snapshot, so listeners added or removed during notification do not
        // affect this round. Listeners are notified on every refresh, even when the value has not
        // changed.
        mToggleChangeListeners.toList().forEach {
            it.onLocationReportChanged(allowCheckWhenLocationReport())
        }
        BusinessLogger.getInstance().info(
            TAG, "kfdriver_broadorder_cache_fix: allow_clear_when_global_push_result=$allowClearWhenGlobalPushResult, " +
                    "allow_clear_when_memory_expired=$allowClearWhenMemoryExpired, " +
                    "allow_check_when_location_report=$allowCheckWhenLocationReport"
        )
    }
}
