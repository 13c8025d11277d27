package com.didi.sdk.tools.widgets.graystyle.strategy

import android.app.Activity
import android.app.Application
import com.didi.sdk.tools.widgets.graystyle.GreyStyleStrategy

/**
 * Once applied, greys each hooked activity whose class's simple name is not on the white list.
 */
abstract class GreyStyleStrategyBase : GreyStyleStrategy {

    private var whitePages: List<String> = emptyList()
    private var applied = false

    fun setWhitePage(pages: List<String>) {
        whitePages = pages
    }

    override fun apply(app: Application) {
        applied = true
    }

    fun hookActivity(activity: Activity) {
        if (applied && activity.javaClass.simpleName !in whitePages) {
            greyActivity(activity)
        }
    }

    protected abstract fun greyActivity(activity: Activity)
}
