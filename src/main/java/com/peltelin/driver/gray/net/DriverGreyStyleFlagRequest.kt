/*
 * Asks the server's getIndexGrayStyle path, on a worker thread, whether grey styling should apply,
 * and reports the answer through the caller's callback. Every outcome other than response data
 * reporting the flag is treated as not needing grey style.
 */
package com.peltelin.driver.gray.net

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didichuxing.foundation.rpc.annotation.ThreadType

class DriverGreyStyleFlagRequest : GreyStyleFlagRequest {
    override fun request(callback: GreyStyleFlagRequest.Callback) {
        val request = NetRequest.Builder()
            .env(RequestEnvService.getInstance().env)
            .path("getIndexGrayStyle")
            .threadType(ThreadType.WORKER)
            .build()
        NetClient.getInstance().send(request, object : NetRequestCallback<GrayStyleResponse> {
            override fun onReceiveResponse(id: String?, result: GrayStyleResponse?) {
                // A null response or null data takes the negative branch, so the non-null
                // assertion runs only after the null check has passed.
                if (result?.data != null && result.data!!.isNeedApplyGreyStyle()) {
                    callback.onNeedApplyGreyStyle()
                } else {
                    callback.onNoNeedApplyGreyStyle()
                }
            }

            // Failed requests are reported as a negative answer, so callers still receive a
            // decision on error.
            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                callback.onNoNeedApplyGreyStyle()
            }
        })
    }
}
