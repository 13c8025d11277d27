package com.peltelin.driver.order_serving.serving.model;

/**
 * An order that the driver is serving: its id, its status and its destination.
 */
public class NOrderInfo {

    /**
     * The trip is under way and charging; any other status ends the end-charge monitor.
     */
    private static final int STATUS_CHARGING = 4;

    public String mOrderId;
    /**
     * Only STATUS_CHARGING makes the order eligible.
     */
    public int mStatus;
    public double mToLat;
    public double mToLng;

    /**
     * Only an order whose trip is still charging can be late to end its charge.
     */
    public boolean isMonitorEligible() {
        // Every other status, unknown ones included, is not eligible.
        return mStatus == STATUS_CHARGING;
    }
}
