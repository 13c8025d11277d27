package com.didi.sdk.business.core.broadorder.cache;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;

/**
 * The broadcast order on offer, and how the last bidding ended.
 */
public final class BroadOrderCache {

    private volatile BroadOrder order;
    private volatile BroadOrderStriveResult striveResult;

    /**
     * Null when no order is on offer.
     */
    public BroadOrder getOrder() {
        return order;
    }

    public boolean hasOrder() {
        return order != null;
    }

    public void setOrder(BroadOrder order) {
        this.order = order;
    }

    public void clearOrder() {
        order = null;
    }

    public BroadOrderStriveResult getStriveResult() {
        return striveResult;
    }

    /**
     * Ends the offer of the result's order.
     */
    public void setStriveResult(BroadOrderStriveResult result) {
        striveResult = result;
        // Read once, so the check and the clear look at the same order.
        BroadOrder current = order;
        // Only the order with the result's id is dropped; the result is kept either way.
        if (current != null && current.getOrderId().equals(result.getOrderId())) {
            order = null;
        }
    }
}
