package com.didi.sdk.foundation.passport.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * Reply of dCheckIdCardStatus/index.
 */
class NCheckIdStatusResponse : BaseNetResponse()
