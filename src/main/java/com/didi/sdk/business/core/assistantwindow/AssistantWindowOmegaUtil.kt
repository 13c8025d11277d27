/*
 * Reports two analytics events for the floating assistant window, exposure and click, through the
 * shared EventTracker singleton. Each static method sends a fixed event id, with the page source
 * and the dock status as the only two parameters.
 */
package com.didi.sdk.business.core.assistantwindow

import com.didi.sdk.business.api.EventTracker

internal class AssistantWindowOmegaUtil {

    companion object {

        /**
         * 悬浮窗曝光
         * @param page 页面来源
         * @param dock_status 靠边状态
         */
        @JvmStatic
        fun hh_dri_dock_sw(page:String,dock_status:String) {
            EventTracker.getInstance().trackEvent("hh_dri_dock_sw",
                    mapOf(
                            "page" to page,
                            "dock_status" to dock_status
                    )
            )
        }

        /**
         * 悬浮窗小窗点击效果
         * @param page 页面来源
         * @param dock_status 靠边状态
         */
        @JvmStatic
        fun hh_dri_dock_ck(page:String,dock_status:String) {
            // Differs from the exposure event only in its event id; the parameter keys are the
            // same.
            EventTracker.getInstance().trackEvent("hh_dri_dock_ck",
                    mapOf(
                            "page" to page,
                            "dock_status" to dock_status
                    )
            )
        }

    }
}
