/*
 * Keeps the message-center collaborators supplied through initialize and hands them out through
 * getters. Tab caching goes to the CacheManager singleton, and push listener registration goes to
 * the PushServiceProxy singleton. Neither of these keeps any state in this object. The getters for
 * business function, message data and card factory return null until initialize has run.
 */
package com.didi.sdk.business.core.msg

import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.PushServiceProxy
import com.didi.sdk.business.core.msg.api.MsgBusinessServiceProvider
import com.didi.sdk.business.core.msg.api.config.CacheManager
import com.didi.sdk.business.core.msg.api.config.IBusinessFunction
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didi.sdk.business.core.msg.api.hundredsixtyonepwiyysc.IMsgData
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig
import com.didi.sdk.business.core.msg.api.hundredsixtyonepwiyysc.MsgCenterSetup
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didichuxing.foundation.spi.annotation.ServiceProvider

@ServiceProvider(service = MsgBusinessServiceProvider::class)
class MsgBusinessServiceProviderImpl : MsgBusinessServiceProvider {

    /**
     * This field and the next two are written only in initialize and stay null until it is called.
     */
    private var mBusinessFunction: IBusinessFunction? = null

    private var mMsgData: IMsgData? = null

    private var mCardFactory: ICardFactory? = null

    private var mIsAccessible: Boolean? = null

    private var mIsOnline: Boolean? = null

    override fun getBusinessFunction(): IBusinessFunction? {
        return mBusinessFunction
    }

    override fun getMsgData(): IMsgData? {
        return mMsgData
    }

    override fun getCardFactory(): ICardFactory? {
        return mCardFactory
    }

    /**
     * The tabs go into the process-wide CacheManager instance, so any code reading tabCache there
     * sees them. A null list is passed through unchanged.
     */
    override fun setTabCache(tabs: MutableList<PagerInfo.Tab>?) {
        CacheManager.getInstance().tabCache = tabs
    }

    override fun getTabCache(): MutableList<PagerInfo.Tab> {
        return CacheManager.getInstance().tabCache
    }

    /**
     * Each call replaces all three references with the ones from the new config, including nulls,
     * and then runs MsgCenterSetup.setup with the config's setup value.
     */
    override fun initialize(config: MsgCenterConfig) {
        this.mBusinessFunction = config.businessFunction
        this.mMsgData = config.msgData
        this.mCardFactory = config.cardFactory
        MsgCenterSetup.setup(config.setup)
    }

    /**
     * Listeners are kept by the PushServiceProxy singleton; pass the same instance to
     * unregister it.
     */
    override fun registerDmcDiPushListener(listener: DmcDiPushListener<*>?) {
        PushServiceProxy.getInstance().registerListener(listener)
    }

    override fun unregisterDmcDiPushListener(listener: DmcDiPushListener<*>?) {
        PushServiceProxy.getInstance().unregisterListener(listener)
    }
}
