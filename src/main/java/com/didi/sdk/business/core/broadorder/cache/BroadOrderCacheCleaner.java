/*
 * Drops the broad-order manager's cached order by id. Unlike BroadOrderManager.postCanceled, it
 * sends no broadcast and records no strive result.
 */
package com.didi.sdk.business.core.broadorder.cache;

import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;

public final class BroadOrderCacheCleaner {

    private BroadOrderCacheCleaner() {
    }

    /**
     * Drops the order on offer when it is this one.
     */
    public static void clearCache(String orderId) {
        BroadOrderCache cache = BroadOrderManager.getInstance().getOrderCache();
        BroadOrder order = cache.getOrder();
        // A different id, or no order on offer, leaves the cache as it is.
        if (order != null && order.getOrderId().equals(orderId)) {
            cache.clearOrder();
        }
    }
}
