package com.didi.sdk.business.core.broadorder

import android.app.Activity

import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.PageStackService
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.business.core.broadorder.util.BroadCacheFixApollo
import com.didi.sdk.business.core.broadorder.cache.BroadOrderCacheCleaner
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.tools.utils.ThreadUtils

class BroadOrderRecovery:AppStateServiceProvider.ForegroundStateChangeListener {

    companion object{
        private const val TAG:String = "BroadOrderRecovery"
    }

    override fun onForegroundStateChanged(state: Int) {
        if (state == AppStateServiceProvider.STATE_ACTIVE) {
            BusinessLogger.getInstance().info(TAG,"onAppStatChanged to ACTIVE")
            // Waits one second after becoming active before checking orders, so services have time
            // to settle.
            ThreadUtils.Main.postDelayed({
                val servingService = ServingService.getInstance()
                val servingInfo = servingService.orderCache.servingInfo
                // A stale serving order, no longer valid and not already being cancelled, takes
                // priority: its broad order cache is cleared and the order is cancelled. An order
                // still being served is kept.
                if (servingInfo != null && !servingInfo.isValid && !servingService.isCancelling) {
                    BroadOrderCacheCleaner.clearCache(servingInfo.orderId)
                    servingService.orderOperator.cancelOrder(servingInfo.orderId)
                } else {
                    val broadOrderManager = BroadOrderManager.getInstance()

                    if (broadOrderManager.isEnabled) {
                        // A broad order is only reported cancelled when the current activity is
                        // not in the page stack.
                        val activity: Activity? = ContextProviderService.getInstance().currentActivity
                        if (!PageStackService.getInstance().isInStack(activity)) {
                            if (BroadCacheFixApollo.allowClearWhenMemoryExpired()) {
                                val order: BroadOrder? = broadOrderManager.orderCache.order
                                // With the switch on, an expired cached order is closed by storing
                                // a strive result for its id instead of posting a cancel; with no
                                // cached order there is nothing to close.
                                if (order?.isExpired == true) {
                                    BusinessLogger.getInstance().info(TAG,"check broadOrder cache when enter foreground, cache is expired, post canceled")
                                    broadOrderManager.orderCache.setStriveResult(BroadOrderStriveResult(broadOrderManager.orderCache.order.orderId))
                                    return@postDelayed
                                }
                            }
                            broadOrderManager.postCanceled(broadOrderManager.orderCache.order)

                        }
                    }
                }
            }, 1000)
        } else {
            BusinessLogger.getInstance().info(TAG,"onAppStatChanged to INACTIVE")
        }
    }
}
