/*
 * Implements IUserEXPRepository by handing the parameter map and callback straight to the injected
 * RpcServiceEventVote, adding no caching, mapping or threading of its own.
 */
package com.didi.sdk.keyreport.userexp.hundredsixtyonepwiyysc

import com.didi.sdk.keyreport.tools.RpcServiceEventVote
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService

class UserEXPRepository(private val rpcServiceEventVote: RpcServiceEventVote) : IUserEXPRepository {

    override fun fetchEventVoteDetail(params: HashMap<String, Any>, callBack: RpcService.Callback<EventVoteDetail>) {
        rpcServiceEventVote.fetchEventVoteDetail(params, callBack)
    }
}
