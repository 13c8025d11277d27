/*
 * Tracks the latest lifecycle callback of each live activity and tells registered observers after
 * every change whether the app looks backgrounded. init registers one callback object with the
 * Application. Each callback writes or removes an entry in a SparseArray keyed by activity hash
 * code. Every observer then receives that same array and a background flag computed from it.
 */
package com.lorretro.libdynamic.hundredsixtyonekfruizkyc

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.SparseArray

object ActivityLifecycleManager {

    const val CREATE = "onActivityCreated"
    const val STARTED = "onActivityStarted"
    const val RESUMED = "onActivityResumed"
    const val PAUSED = "onActivityPaused"
    const val STOPPED = "onActivityStopped"
    const val SAVE = "onActivitySaveInstanceState"

    // Activity hash code -> "className|lastLifecycleState"
    private val stack = SparseArray<String>()
    /**
     * Observers are notified in registration order, and registerObserver skips duplicates.
     */
    private val observers = mutableListOf<OnBackgroundObserver>()

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        // Created and the pushItem callbacks all store "name|state", which replaces any earlier
        // entry for that hash code.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = changeItem(activity.hashCode(), activity.javaClass.name, CREATE)
        override fun onActivityStarted(activity: Activity) = pushItem(activity.hashCode(), activity.javaClass.name, STARTED)
        override fun onActivityResumed(activity: Activity) = pushItem(activity.hashCode(), activity.javaClass.name, RESUMED)
        // Finishing activities skip PAUSED and STOPPED. An activity last RESUMED stays RESUMED
        // until destroyed, so isBackground keeps returning false while it is tracked.
        override fun onActivityPaused(activity: Activity) { if (!activity.isFinishing) pushItem(activity.hashCode(), activity.javaClass.name, PAUSED) }
        override fun onActivityStopped(activity: Activity) { if (!activity.isFinishing) pushItem(activity.hashCode(), activity.javaClass.name, STOPPED) }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = pushItem(activity.hashCode(), activity.javaClass.name, SAVE)
        override fun onActivityDestroyed(activity: Activity) = removeItem(activity.hashCode(), activity.javaClass.name)
    }

    private fun changeItem(hashCode: Int, name: String, state: String) {
        stack.put(hashCode, "$name|$state")
        // Observers get the live array, so later lifecycle events change what they hold.
        observers.forEach { it.onActivityChanged(stack, isBackground()) }
    }

    private fun pushItem(hashCode: Int, name: String, state: String) {
        changeItem(hashCode, name, state)
    }

    private fun removeItem(hashCode: Int, name: String) {
        stack.remove(hashCode)
        observers.forEach { it.onActivityChanged(stack, isBackground()) }
    }

    fun init(application: Application, observer: OnBackgroundObserver? = null) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        observer?.let { registerObserver(it) }
    }

    // Background only when at least one activity is tracked and all of them are stopped
    private fun isBackground(): Boolean {
        // An empty array counts as foreground, for example after the last activity is destroyed.
        if (stack.size() == 0) return false
        else {
            (0 until stack.size()).forEach { index ->
                val state = stack[stack.keyAt(index)]
                // Saving instance state comes after a stop (API 28+) and replaces STOPPED, so it
                // counts as stopped too.
                if (!state.endsWith(STOPPED) && !state.endsWith(SAVE)) {
                    return false
                }
            }
            return true
        }
    }

    private fun registerObserver(observer: OnBackgroundObserver) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun unregisterObserver(application: Application, observer: OnBackgroundObserver? = null) {
        // This removes the shared callbacks for every observer, even when only one observer is
        // passed.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        observer?.let { observers.remove(it) }
    }
}
