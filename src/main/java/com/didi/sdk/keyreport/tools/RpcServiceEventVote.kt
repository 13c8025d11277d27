package com.didi.sdk.keyreport.tools

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonepglbhqkh
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonepwiyysc_2
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonezoaztqws

/**
 * The participation call: a GET with the params as the query, the reply on the main thread.
 */
interface RpcServiceEventVote : RpcService {

    /**
     * The reply carries the event's comment and like counts in its data.
     */
    @hundredsixtyonezoaztqws(hundredsixtyonepwiyysc = "exp/eventVoteDetail")
    fun fetchEventVoteDetail(@hundredsixtyonepwiyysc_2(hundredsixtyonepwiyysc = "") params: HashMap<String, Any>,
                             @hundredsixtyonepglbhqkh(hundredsixtyonepwiyysc = ThreadType.MAIN) callBack: RpcService.Callback<EventVoteDetail>)
}
