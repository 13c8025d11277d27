/*
 * Declares the message centre's service: optional accessors to its parts, a tab cache, setup from
 * a config, and registration of DMC push listeners.
 */
package com.didi.sdk.business.core.msg.api

import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.core.msg.api.config.IBusinessFunction
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig
import com.didi.sdk.business.core.msg.api.hundredsixtyonepwiyysc.IMsgData
import com.didi.sdk.business.core.msg.api.model.PagerInfo

/**
 * The message centre's business service, found through the service-provider lookup.
 */
interface MsgBusinessServiceProvider {

    fun getBusinessFunction(): IBusinessFunction?

    fun getMsgData(): IMsgData?

    fun getCardFactory(): ICardFactory?

    fun setTabCache(tabs: MutableList<PagerInfo.Tab>?)

    /**
     * The getter returns a non-null list, while setTabCache accepts null.
     */
    fun getTabCache(): MutableList<PagerInfo.Tab>

    fun initialize(config: MsgCenterConfig)

    fun registerDmcDiPushListener(listener: DmcDiPushListener<*>?)

    fun unregisterDmcDiPushListener(listener: DmcDiPushListener<*>?)
}
