package com.didi.sdk.business.api.push

import com.didichuxing.foundation.common.annotation.Keep

@Keep
interface OnStartPushListener {

    /**
     * 建立服务端连接
     *
     * @param isOffline true 离线模式
     */
    fun onStartPush(isOffline: Boolean)

}
