package com.didi.sdk.keyreport.userexp.entry

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * Reply of posting a comment or of liking one: the comment as it now stands.
 */
class ExpPostCommentEntry : BaseNetResponse() {
    var data: Comment? = null

    class Comment {
        var commentId: String? = null
        var eventId: String? = null
        var content: String? = null
        /**
         * The like count after the call, 0 when the reply leaves it out.
         */
        var greatCount = 0
    }
}
