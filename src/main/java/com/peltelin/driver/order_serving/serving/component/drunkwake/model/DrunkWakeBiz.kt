/*
 * Posts the given order id to the dDrunkReminder path on the host that RequestEnvService currently
 * reports, passing the caller's callback through to NetClient for the DrunkWakeInfo result.
 */
package com.peltelin.driver.order_serving.serving.component.drunkwake.model

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.ThreadUtils

class DrunkWakeBiz {
    companion object {
        fun requestDrunkWakeInfo(orderId : String, callback : NetRequestCallback<DrunkWakeInfo>){
            // Building and sending the request both happen on a background thread, so this method
            // returns before any response exists.
            ThreadUtils.runOnBackground {
                NetClient.getInstance().request(
                    NetRequest.Builder()
                        .host(RequestEnvService.getInstance().host)
                        .path("dDrunkReminder")
                        .method(NetRequestType.POST)
                        .param("order_id",orderId)
                        .build(),
                    callback
                )
            }
        }
    }
}
