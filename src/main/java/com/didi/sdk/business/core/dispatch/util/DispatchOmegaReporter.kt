/*
 * Records an "hh_receive_msg_sw" event for each dispatch message received, together with the
 * dispatch currently held.
 */
package com.didi.sdk.business.core.dispatch.util

import com.didi.sdk.business.api.EventTracker
import com.peltelin.driver.util.TextUtil

object DispatchOmegaReporter {
    /**
     * 派单接收消息统计打点
     */
    fun report(
        dispatchId: String?,
        dispatchStatus: Int?,
        isFilter: Int,
        currentDispatchId: String?,
        currentDispatchStatus: Int?
    ) {
        val maps = HashMap<String, Any?>()
        maps["dispatch_id"] = dispatchId
        maps["dispatch_status"] = dispatchStatus
        //消息是否被过滤
        maps["is_filter"] = isFilter
        // current_dispatch_id is added only when non-empty, and current_dispatch_status only when
        // non-null. dispatch_id and dispatch_status are always put, even when null.
        if (!TextUtil.isEmpty(currentDispatchId)) {
            maps["current_dispatch_id"] = currentDispatchId
        }
        currentDispatchStatus?.let {
            maps["current_dispatch_status"] = it
        }
        EventTracker.getInstance().trackEvent("hh_receive_msg_sw", maps)
    }
}
