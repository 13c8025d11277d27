/*
 * Recovers a push connection after a kick-off error by posting the configured app id and ticket to
 * a ticket endpoint, then reports success or an error code through the given callback. Internal
 * server errors (50000) are retried up to MAX_RETRY times through a recursive call. The retry
 * count lives in the companion, so all callers share it, and each final outcome resets it. A
 * second helper merges extra push id upload parameters from the service status callback into a
 * caller's map.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.push.PushService
import com.didi.sdk.business.api.push.PushServiceProxy
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.google.gson.Gson

internal class PushFlavorConfig {

    companion object {

        private var mRetry = 0
        /**
         * With MAX_RETRY 1, a first 50000 raises mRetry from 0 to 1 and resends; a second 50000
         * fails 1 < 1, resets the count to 0 and reports 50000.
         */
        private const val MAX_RETRY = 1
        private const val ERROR_INTERNAL = 50000

        @JvmStatic
        fun addPushOnKickOffError(callback: PushConnStateListener.Callback?) {
            // A null status or a false flag skips the request and reports -1 at once.
            if (PushServiceProxy.getInstance()
                    .status?.needHandleKickOffError == true
            ) {
                NetClient.getInstance().send(
                    NetRequest.Builder()
                        .setHost(NetClient.getHost(PushService.config.host))
                        .setPath("/passport/login/v5/pushTicket")
                        .addParam(
                            "q", Gson().toJson(
                                mapOf(
                                    Pair("appid", PushService.config.appId),
                                    Pair("ticket", PushService.config.ticket)
                                )
                            )
                        ).build(), object : NetRequestCallback<BaseNetResponse> {
                        override fun onReceiveResponse(id: String?, value: BaseNetResponse) {
                            // With a null callback nothing here runs, so there is no retry and
                            // mRetry is not reset.
                            callback?.run {
                                if (value.errno == 0) {
                                    mRetry = 0
                                    onSuccess()
                                } else if (value.errno == ERROR_INTERNAL) {
                                    // retry an internal server error a limited number of times
                                    if (mRetry < MAX_RETRY) {
                                        ++mRetry
                                        // The retry checks the status flag again and builds a
                                        // fresh request from the current config.
                                        addPushOnKickOffError(callback)
                                    } else {
                                        mRetry = 0
                                        onError(value.errno)
                                    }
                                } else {
                                    mRetry = 0
                                    onError(value.errno)
                                }
                            }
                        }

                        // Transport failures are never retried and always report -1.
                        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                            mRetry = 0
                            callback?.run {
                                onError(-1)
                            }
                        }
                    }
                )
            } else {
                mRetry = 0
                callback?.run { onError(-1) }
            }
        }

        @JvmStatic
        fun resolvePushIdUploadParams(map: MutableMap<String, Any?>): MutableMap<String, Any?> {
            PushServiceProxy.getInstance()
                .status?.callback?.getExtraPushUploadParams()?.apply {
                if (isNotEmpty()) {
                    map.putAll(this)
                }
            }
            return map
        }
    }
}
