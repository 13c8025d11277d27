package com.didi.sdk.business.core.msg.api.hundredsixtyonepwiyysc

/**
 * The message centre's messages.
 */
interface IMsgData
