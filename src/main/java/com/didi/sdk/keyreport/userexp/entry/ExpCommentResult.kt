package com.didi.sdk.keyreport.userexp.entry

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * Reply of the comment list of an event, newest first.
 */
class ExpCommentResult : BaseNetResponse() {
    var data: Data? = null

    class Data {
        /**
         * Empty when the reply has no comments field.
         */
        var comments: List<ExpPostCommentEntry.Comment> = emptyList()
    }
}
