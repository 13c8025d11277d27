package com.didi.sdk.business.core.broadorder.model;

/**
 * The end of the bidding for an order: won by the driver, or over for them.
 */
public class BroadOrderStriveResult {

    private final String orderId;
    private final boolean succeeded;

    /**
     * With only an id, the bidding ended without a win.
     */
    public BroadOrderStriveResult(String orderId) {
        this(orderId, false);
    }

    public BroadOrderStriveResult(String orderId, boolean succeeded) {
        this.orderId = orderId;
        this.succeeded = succeeded;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isSucceeded() {
        return succeeded;
    }
}
