/*
 * Asks whether grey style is needed and reports the answer through Callback.
 */
package com.didi.sdk.tools.widgets.graystyle.net

interface GreyStyleFlagRequest {

    interface Callback {
        // 需要应用灰色模式
        fun onNeedApplyGreyStyle()

        // 不需要应用灰色
        fun onNoNeedApplyGreyStyle()
    }

    fun request(callback: Callback)
}
