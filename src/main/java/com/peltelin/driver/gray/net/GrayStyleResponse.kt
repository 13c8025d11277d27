/*
 * Reply holder; data, when present, says whether to apply the grey style, false by default.
 */
package com.peltelin.driver.gray.net

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * Reply of getIndexGrayStyle.
 */
class GrayStyleResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        private var needApplyGreyStyle = false

        fun isNeedApplyGreyStyle(): Boolean = needApplyGreyStyle
    }
}
