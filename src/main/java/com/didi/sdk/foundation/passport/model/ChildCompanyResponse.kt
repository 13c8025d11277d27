package com.didi.sdk.foundation.passport.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * Reply of dChangeTicket.
 */
class ChildCompanyResponse : BaseNetResponse()
