/*
 * Reports a call's status to the backend. uploadCallStatus queues a background task through
 * ThreadUtils and returns at once. That task builds a dUploadCallStatus request from the given
 * order id, phone id, phone type and status, then sends it.
 */
package com.peltelin.driver.smartcall

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ThreadUtils

/**
 * Handle business logic of smart calling
 */
class SmartCallingBiz {
    companion object {

        /**
         * @param phoneId 	电话ID
         * @param phoneType 电话来源类型
         * @param status 	状态
         * @param oid 		订单ID
         */
        @JvmStatic
        fun uploadCallStatus(phoneId: String?, phoneType: Int?, status: Int?,
                             oid: String?, callback: NetRequestCallback<BaseNetResponse>?) {
            // The callback parameter is nullable. SecurityCallDmcReceiver passes null, so its
            // upload has no result handling.
            ThreadUtils.execute(Runnable {
                // The base URL is read when the task runs, not when uploadCallStatus is called.
                val requestBuilder = NetRequest.Builder()
                        .setBaseUrl(RequestEnvService.getInstance().getBaseUrl())
                        .setMethod("dUploadCallStatus")
                        .addParam("oid", oid)
                        .addParam("phone_id", phoneId)
                        .addParam("phone_type", phoneType)
                        .addParam("status", status)
                NetClient.getInstance().send(requestBuilder.build(), callback)
            })
        }
    }
}
