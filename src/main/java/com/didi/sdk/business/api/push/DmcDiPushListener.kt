/*
 * Declares a push listener that names several target message types and receives each message
 * wrapped as a typed DmcMsg.
 */
package com.didi.sdk.business.api.push

import com.didi.sdk.business.api.push.model.DmcMsg
import com.didichuxing.foundation.common.annotation.Keep

@Keep
interface DmcDiPushListener<T> {
    fun getTargetMsgTypes(): IntArray

    @Throws(Throwable::class)
    fun onReceived(dmcMsg: DmcMsg<T>)
}
