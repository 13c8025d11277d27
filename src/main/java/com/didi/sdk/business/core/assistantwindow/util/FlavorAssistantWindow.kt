/*
 * Supplies flavor-specific values for the floating assistant window: the default guard icon
 * position, the event id prefix and a square float view size.
 */
package com.didi.sdk.business.core.assistantwindow.util

import android.content.Context
import android.content.res.Resources

import com.didi.sdk.business.core.assistantwindow.R
import com.didi.sdk.util.DisplayUtil

class FlavorAssistantWindow {
    companion object {
        @JvmField
        val DEFAULT_GUARD_ICON_X = DisplayUtil.dp2px(12)
        /**
         * Computed once when the class loads, from the system display metrics: two thirds of the
         * screen height, e.g. 1920 px gives 1280.
         */
        @JvmField
        val DEFAULT_GUARD_ICON_Y = Resources.getSystem().displayMetrics.heightPixels * 2 / 3

        @JvmStatic
        fun getTrackEventIdPrefix():String{
            return "hh"
        }

        @JvmStatic
        fun getFloatViewWidth(context: Context): Int {
            return DisplayUtil.dimenToPx( R.dimen._70_dp)
        }

        @JvmStatic
        fun getFloatViewHeight(context: Context): Int {
            return DisplayUtil.dimenToPx( R.dimen._70_dp)
        }
    }
}
