/*
 * Declares a push listener that names one target message type and receives the raw message text,
 * which may be null.
 */
package com.didi.sdk.business.api.push

import com.didichuxing.foundation.common.annotation.Keep

@Keep
interface CommonDiPushListener {

    fun getTargetMsgType(): Int

    /**
     * 收到推送消息
     *
     * @param msg 推送消息
     */
    @Throws(Throwable::class)
    fun onReceived(msg: String?)

}
