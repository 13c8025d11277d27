package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig;
import com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc.SerialKeys;
import com.didi.sdk.business.core.broadorder.cache.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.foundation.tools.BroadcastHelper;

/**
 * The broadcast orders offered to the driver: keeps the one on offer and tells the order screens
 * of each change by broadcast.
 */
public final class BroadOrderManager {

    /**
     * The order on offer is gone (cancelled, taken by another driver or lost).
     */
    public static final String ACTION_ORDER_CANCELED = "action_serial_order_canceled";

    private static final String TAG = "BroadOrderManager";
    private static final BroadOrderManager INSTANCE = new BroadOrderManager();

    private final BroadOrderCache orderCache = new BroadOrderCache();
    /**
     * Volatile, so a config set by init on one thread is seen by isEnabled on another.
     */
    private volatile BroadOrderBusinessConfig config;

    private BroadOrderManager() {
    }

    public static BroadOrderManager getInstance() {
        return INSTANCE;
    }

    public void init(BroadOrderBusinessConfig config) {
        this.config = config;
    }

    /**
     * Broadcast orders are taken once the module is started.
     */
    public boolean isEnabled() {
        return config != null;
    }

    public BroadOrderCache getOrderCache() {
        return orderCache;
    }

    public void postNewOrder(BroadOrder order) {
        BusinessLogger.getInstance().info(TAG, "new order " + order.getOrderId());
        // The order on offer stays until the serial card has checked the new one against it; the
        // new one is kept unless the card dropped the offer (a normal order while one is on offer).
        BroadOrder onOffer = orderCache.getOrder();
        BroadcastHelper.sendOrderedBroadcast(SerialKeys.ACTION_VIEW_SHOW,
                intent -> intent.putExtra(SerialKeys.PARAM_BROAD_ORDER, order), () -> {
                    // Identity check: if the cached order was replaced or cleared while the
                    // broadcast ran, the new order is not stored.
                    if (orderCache.getOrder() == onOffer) {
                        orderCache.setOrder(order);
                    }
                });
    }

    /**
     * The order is gone: it leaves the cache and the screens that show it.
     */
    public void postCanceled(BroadOrder order) {
        // A null order is ignored: nothing is logged, stored or sent.
        if (order == null) {
            return;
        }
        BusinessLogger.getInstance().info(TAG, "order gone " + order.getOrderId());
        // Storing the result also drops the cached order when its id matches, so the cache is
        // cleared before the screens hear of it.
        orderCache.setStriveResult(new BroadOrderStriveResult(order.getOrderId()));
        BroadcastHelper.sendBroadcast(ACTION_ORDER_CANCELED, intent -> intent.putExtra(SerialKeys.PARAM_STRIVE_OID, order.getOrderId()));
    }

    /**
     * The driver won the order.
     */
    public void postStriveSuccess(String orderId) {
        // A win likewise ends the offer in the cache when its id matches the order on offer.
        orderCache.setStriveResult(new BroadOrderStriveResult(orderId, true));
        BroadcastHelper.sendBroadcast(SerialKeys.ACTION_STRIVE_SUCCESS, intent -> intent.putExtra(SerialKeys.PARAM_STRIVE_OID, orderId));
    }

    /**
     * The order named by the id is gone, when it is the one on offer.
     */
    public void postCanceled(String orderId) {
        BroadOrder order = orderCache.getOrder();
        // An id for another order, or no order on offer, sends nothing.
        if (order != null && order.getOrderId().equals(orderId)) {
            postCanceled(order);
        }
    }
}
