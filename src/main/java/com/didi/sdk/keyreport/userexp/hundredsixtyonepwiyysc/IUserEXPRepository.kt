/*
 * Declares one contract: request an event's vote detail and receive the result through an RPC
 * callback.
 */
package com.didi.sdk.keyreport.userexp.hundredsixtyonepwiyysc

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService

interface IUserEXPRepository {

    fun fetchEventVoteDetail(params: HashMap<String, Any>, callBack: RpcService.Callback<EventVoteDetail>)

}
