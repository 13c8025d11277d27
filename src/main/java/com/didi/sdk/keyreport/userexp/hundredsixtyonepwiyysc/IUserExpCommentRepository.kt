/*
 * Declares two comment requests, a comment list and a comment configuration, each taking a
 * parameter map and answering through a typed RPC callback rather than a return value.
 */
package com.didi.sdk.keyreport.userexp.hundredsixtyonepwiyysc

import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService

interface IUserExpCommentRepository {
    fun fetchCommentList(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentResult>)

    fun fetchCommentConfig(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentConfig>)
}
