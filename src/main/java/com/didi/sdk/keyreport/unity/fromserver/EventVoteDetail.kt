package com.didi.sdk.keyreport.unity.fromserver

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * Reply of the participation in an event: its comments and the likes they have.
 */
class EventVoteDetail : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var eventId: String? = null
        /**
         * The counts stay 0 when the reply leaves them out.
         */
        var commentCount = 0
        var greatCount = 0
    }
}
