package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.core.broadorder.util.BroadCacheApollo;
import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq;
import com.squareup.wire.Wire;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A broadcast order offered to the driver.
 */
public class BroadOrder implements Serializable {

    /**
     * The kind of a top-speed order.
     */
    public static final int STATUS_SPEED = 4;

    public String orderId;
    /**
     * The order's kind ({@link #STATUS_SPEED} for a top-speed order).
     */
    public int status;
    public String mPlayTxt;
    public int productCategory;
    public Map<String, Object> transParams = new HashMap<>();
    /**
     * When the offer closes, in milliseconds since the epoch.
     */
    public long expireTime;
    /**
     * When the order came, in milliseconds since the epoch.
     */
    public long receivedTime = System.currentTimeMillis();
    /**
     * The order's labels on its card.
     */
    public List<String> tags = new ArrayList<>();

    public static BroadOrder from(DriverNewOrderComingReq req) {
        BroadOrder order = new BroadOrder();
        order.orderId = Wire.get(req.oid, DriverNewOrderComingReq.DEFAULT_OID);
        order.status = Wire.get(req.status, DriverNewOrderComingReq.DEFAULT_STATUS);
        order.mPlayTxt = Wire.get(req.play_txt, DriverNewOrderComingReq.DEFAULT_PLAY_TXT);
        order.productCategory = Wire.get(req.product_category, DriverNewOrderComingReq.DEFAULT_PRODUCT_CATEGORY);
        // Wire.get gives the default for an absent field; 1000L keeps the product a long. Received
        // at 1,000,000 ms with 30 seconds gives 1,030,000.
        order.expireTime = order.receivedTime
                + Wire.get(req.expire_seconds, DriverNewOrderComingReq.DEFAULT_EXPIRE_SECONDS) * 1000L;
        return order;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The cache keeps an order for the lifetime that its toggle gives.
     */
    public boolean isExpired() {
        // Measured from receivedTime with the toggle's lifetime; expireTime plays no part here.
        return System.currentTimeMillis() > receivedTime + BroadCacheApollo.getCacheExpireTimeMs();
    }
}
