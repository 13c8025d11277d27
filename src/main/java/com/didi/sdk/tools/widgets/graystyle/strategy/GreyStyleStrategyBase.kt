/*
 * apply sets the applied flag and registers lifecycle callbacks that pass each newly created
 * activity to hookActivity. hookActivity is public, so activities can also be passed in directly.
 * Subclasses decide how an activity is greyed. The white list is read on each hook, so
 * setWhitePage affects only activities hooked afterwards.
 */
package com.didi.sdk.tools.widgets.graystyle.strategy

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.didi.sdk.tools.widgets.graystyle.GreyStyleStrategy

/**
 * Once applied, greys each activity that the app creates (and each one hooked) whose class's simple
 * name is not on the white list.
 */
abstract class GreyStyleStrategyBase : GreyStyleStrategy {

    private var whitePages: List<String> = emptyList()
    private var applied = false

    fun setWhitePage(pages: List<String>) {
        whitePages = pages
    }

    override fun apply(app: Application) {
        applied = true
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = hookActivity(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun hookActivity(activity: Activity) {
        // Before apply, this does nothing. Names are compared as exact simple names, so with
        // whitePages ["MainActivity"] a MainActivity from any package stays in colour.
        if (applied && activity.javaClass.simpleName !in whitePages) {
            greyActivity(activity)
        }
    }

    protected abstract fun greyActivity(activity: Activity)
}
