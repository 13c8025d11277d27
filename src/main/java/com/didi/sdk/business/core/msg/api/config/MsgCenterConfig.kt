package com.didi.sdk.business.core.msg.api.config

import com.didi.sdk.business.core.msg.api.hundredsixtyonepwiyysc.IMsgData
import com.didi.sdk.business.core.msg.api.hundredsixtyonepwiyysc.MsgCenterSetup

/**
 * What the app hands the message centre at start.
 */
class MsgCenterConfig(
    val businessFunction: IBusinessFunction? = null,
    val msgData: IMsgData? = null,
    val cardFactory: ICardFactory? = null,
    val setup: MsgCenterSetup.Setup? = null
)
