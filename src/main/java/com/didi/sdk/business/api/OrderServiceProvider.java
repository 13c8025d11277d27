package com.didi.sdk.business.api;

import java.util.List;

/**
 * The driver's orders.
 */
public interface OrderServiceProvider {

    /**
     * BusinessServiceManager finds the implementation through the service loader.
     */
    interface OrderService {

        /**
         * Fetches the ids of the driver's current orders from the back-end.
         *
         * @param callback told of them, or null when nobody waits for them
         */
        void requestOrders(IGetOrderCallback callback);

        interface IGetOrderCallback {
            void onGetOrders(List<String> orderIds);
        }
    }
}
