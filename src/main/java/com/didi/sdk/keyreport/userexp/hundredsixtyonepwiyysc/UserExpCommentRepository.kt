/*
 * Implements IUserExpCommentRepository by forwarding both the comment-list and comment-config
 * requests, with their parameter maps and callbacks, to the injected RpcServiceComment; results
 * arrive only through those callbacks.
 */
package com.didi.sdk.keyreport.userexp.hundredsixtyonepwiyysc

import com.didi.sdk.keyreport.tools.RpcServiceComment
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService

class UserExpCommentRepository(private val rpcServiceComment: RpcServiceComment) : IUserExpCommentRepository {

    override fun fetchCommentList(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentResult>) {
        rpcServiceComment.fetchCommentList(params, callBack)
    }

    override fun fetchCommentConfig(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentConfig>) {
        // The map is passed on as given, so any later change the caller makes to it is seen by
        // RpcServiceComment.
        rpcServiceComment.fetchCommentConfig(params, callBack)
    }
}
