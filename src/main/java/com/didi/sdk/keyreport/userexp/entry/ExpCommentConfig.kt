package com.didi.sdk.keyreport.userexp.entry

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * Reply of the comment config of an event: the longest comment taken, and how many it has.
 */
class ExpCommentConfig : BaseNetResponse() {
    var data: Data? = null

    class Data {
        /**
         * 0 when the reply gives no length.
         */
        var maxLength = 0
        var commentCount = 0
    }
}
