/*
 * Holds the order the driver is serving in OrderCache, and turns each change of it into order
 * events and listener calls. OrderServiceImpl fills the cache from the order list. OrderOperator
 * sends a cancel, and clears the cache only when the back-end agrees and the same order is still
 * being served, which closes that order. The cancelling flag is shared by the operator and
 * isCancelling and stays true from sending until an answer or error comes back.
 */
package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.api.OrderEventDispatcher;
import com.didi.sdk.business.api.OrderEvents;
import com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc.ServingInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.core.NetRequestType;

import java.util.Objects;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The order that the driver serves: kept from the back-end's order list, and cancelled through
 * the back-end (dCancelOrder).
 */
public final class ServingService {

    private static final ServingService INSTANCE = new ServingService();

    private final OrderCache orderCache = new OrderCache();
    private final OrderOperator orderOperator = new OrderOperator();
    private volatile boolean cancelling;

    private ServingService() {
    }

    public static ServingService getInstance() {
        return INSTANCE;
    }

    public OrderCache getOrderCache() {
        return orderCache;
    }

    public OrderOperator getOrderOperator() {
        return orderOperator;
    }

    public void addListener(Listener listener) {
        // Listeners are kept in the cache, which calls them on each set.
        orderCache.listeners.add(listener);
    }

    /**
     * A cancel has been sent and not yet answered.
     */
    public boolean isCancelling() {
        return cancelling;
    }

    public static final class OrderCache {

        private volatile ServingInfo servingInfo;
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        /**
         * Null when the driver serves no order.
         */
        public ServingInfo getServingInfo() {
            return servingInfo;
        }

        /**
         * Tells the order events (the order served until now is closed when another or none takes
         * its place, and the passenger's boarding once), then the listeners.
         */
        public void setServingInfo(ServingInfo servingInfo) {
            // The old value is kept so that the events can compare it with the new one.
            ServingInfo last = this.servingInfo;
            this.servingInfo = servingInfo;
            // Both must be non-null with equal ids; two null ids count as equal.
            boolean sameOrder = last != null && servingInfo != null && Objects.equals(last.getOrderId(), servingInfo.getOrderId());
            // Examples: A then B closes A, A then null closes A, and A then A closes nothing.
            if (last != null && !sameOrder) {
                OrderEventDispatcher.getInstance().dispatch(new OrderEvents.Event(OrderEvents.TYPE_ORDER_CLOSED, last.getOrderId()));
            }
            // Example: A without the passenger followed by A with the passenger tells boarding
            // once, and a later A with the passenger tells nothing. Switching to a B that already
            // has the passenger on board tells it for B.
            if (servingInfo != null && servingInfo.isPassengerOnBoard() && !(sameOrder && last.isPassengerOnBoard())) {
                OrderEventDispatcher.getInstance().dispatch(new OrderEvents.Event(OrderEvents.TYPE_PASSENGER_ON_BOARD, servingInfo.getOrderId()));
            }
            // Listeners are called on every set, even when nothing changed.
            for (Listener listener : listeners) {
                listener.onServingInfoChanged(servingInfo);
            }
        }
    }

    /**
     * Hears each update of the order being served (null: none), changed or not.
     */
    public interface Listener {
        void onServingInfoChanged(ServingInfo servingInfo);
    }

    public final class OrderOperator {

        public void cancelOrder(String orderId) {
            // Set before sending, so isCancelling is true for the whole round trip.
            cancelling = true;
            NetClient.getInstance().send(new NetRequest.Builder().path("dCancelOrder")
                    .method(NetRequestType.POST).param("order_id", orderId).build(), new NetRequestCallback<BaseNetResponse>() {
                @Override
                public void onReceiveResponse(String id, BaseNetResponse result) {
                    cancelling = false;
                    ServingInfo serving = orderCache.getServingInfo();
                    // If another order took this one's place while the cancel was in flight, the
                    // cache keeps that other order.
                    if (result.errno == 0 && serving != null && orderId.equals(serving.getOrderId())) {
                        orderCache.setServingInfo(null);
                    }
                }

                @Override
                public void onReceiveError(String id, BaseNetResponse response) {
                    cancelling = false;
                    // On error the cache is left as it is and the failure is only logged.
                    BusinessLogger.getInstance().error("ServingService", "cancel " + orderId + " failed: " + response.errmsg);
                }
            });
        }
    }
}
