package com.didi.sdk.foundation.passport.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * Reply of dLogin/index; errno LoginRelativeBiz.ERRNO_JUMP_WEB asks for a web page.
 */
class LoginResponse : BaseNetResponse()
