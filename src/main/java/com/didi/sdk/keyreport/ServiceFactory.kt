/*
 * Builds each user-experience RPC service by passing the context, the service interface class and
 * the base URL to hundredsixtyonenkhshgaw(context).hundredsixtyonepwiyysc, and returns the result
 * typed as that interface.
 */
package com.didi.sdk.keyreport

import android.content.Context
import com.didi.sdk.keyreport.tools.RpcServiceCarCircle
import com.didi.sdk.keyreport.tools.RpcServiceComment
import com.didi.sdk.keyreport.tools.RpcServiceEventVote
import com.didichuxing.foundation.rpc.hundredsixtyonenkhshgaw

/**
 * Makes the user-experience services through the RPC layer, each calling the base URL given.
 */
object ServiceFactory {

    /**
     * The class may be a subinterface such as CarCircleApi; the return is still typed as
     * RpcServiceCarCircle.
     */
    fun createCarCircleService(context: Context, api: Class<out RpcServiceCarCircle>, baseUrl: String): RpcServiceCarCircle =
        hundredsixtyonenkhshgaw(context).hundredsixtyonepwiyysc(api, baseUrl)

    fun createCommentService(context: Context, api: Class<out RpcServiceComment>, baseUrl: String): RpcServiceComment =
        hundredsixtyonenkhshgaw(context).hundredsixtyonepwiyysc(api, baseUrl)

    fun createVoteService(context: Context, api: Class<out RpcServiceEventVote>, baseUrl: String): RpcServiceEventVote =
        hundredsixtyonenkhshgaw(context).hundredsixtyonepwiyysc(api, baseUrl)
}
