/*
 * Builds and sends the login-related network requests: an ID card status check, a login by ticket,
 * and a ticket change for a sub-company. Each method builds its NetRequest inside a task handed to
 * ThreadUtils.execute. It then passes that request, with the caller's callback, to the shared
 * NetClient instance, so results reach the caller only through that callback. A null ticket, ID
 * card number or company id is sent as an empty string. City and coordinates come from
 * LocationService and are read inside the task.
 */
package com.didi.sdk.foundation.passport.api

import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.passport.model.ChildCompanyResponse
import com.didi.sdk.foundation.passport.model.LoginResponse
import com.didi.sdk.foundation.passport.model.NCheckIdStatusResponse
import com.didi.sdk.tools.utils.ThreadUtils as TaskRunner

/**
 * 用于放置登录相关业务处理
 */
class LoginRelativeBiz {


    /**
     * Sends only the token, with post(false), to the dCheckIdCardStatus/index path.
     */
    fun doCheckIdCardStatus(
        token: String,
        callback: NetRequestCallback<NCheckIdStatusResponse>?
    ) {
        TaskRunner.execute {
            val netRequest = NetRequest.Builder()
                .path("dCheckIdCardStatus/index")
                .post(false)
                .param("token", token)
                .build()
            NetClient.getInstance().execute(netRequest, callback)
        }

    }

    fun doLoginByTicket(
        ticket: String?,
        idCardNo: String?,
        callback: NetRequestCallback<LoginResponse>?
    ) {
        TaskRunner.execute {
            val netRequest = NetRequest.Builder()
                .path("dLogin/index")
                .post(false)
                .param("token", ticket ?: "")
                .param("id_card_no", idCardNo ?: "")
                .param("city_id", LocationService.getInstance().cityId)
                .build()
            NetClient.getInstance().execute(netRequest, callback)
        }
    }


    /**
     * Unlike the other two methods, this one sets the host from RequestEnvService's base URL and
     * does not call post(false).
     */
    fun dChangeTicket(
        companyId: String?,
        callback: NetRequestCallback<ChildCompanyResponse>?
    ) {

        TaskRunner.execute {
            val netRequest: NetRequest = NetRequest.Builder()
                .host(RequestEnvService.getInstance().baseUrl)
                .path("dChangeTicket")
                .param("sub_company_id", companyId ?: "")
                .param("lat", LocationService.getInstance().lat)
                .param("lng", LocationService.getInstance().lng)
                .build()
            NetClient.getInstance().execute(netRequest, callback)
        }
    }

    companion object {
        /**
         * Error number meaning a jump to a web page is needed
         */
        const val ERRNO_JUMP_WEB = 2172
    }
}
