/*
 * Fetches the driver's orders from dGetOrderList and gives the callback every order's id in list
 * order. It also puts the first valid order into ServingService's cache, or null when none is
 * valid, which closes the order served until then. A failed request gives the callback an empty
 * list and leaves the cache as it was.
 */
package com.didi.sdk.business.config.impl;

import com.didi.sdk.business.api.OrderServiceProvider;
import com.didi.sdk.business.api.serving.ServingOrder;
import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The order service: asks the back-end (dGetOrderList) for the driver's current orders, and keeps
 * the first open one as the order being served.
 */
public final class OrderServiceImpl implements OrderServiceProvider.OrderService {

    @Override
    public void requestOrders(IGetOrderCallback callback) {
        NetClient.getInstance().send(new NetRequest.Builder().path("dGetOrderList").build(),
                new NetRequestCallback<OrderListResponse>() {
                    @Override
                    public void onReceiveResponse(String id, OrderListResponse result) {
                        List<String> orderIds = new ArrayList<>();
                        ServingOrder serving = null;
                        // A reply without data counts as no orders. Example: orders [done X, open
                        // Y, open Z] give ids [X, Y, Z], with Y as the order served.
                        for (ServingOrder order : result.data != null ? result.data.orders : new ArrayList<ServingOrder>()) {
                            orderIds.add(order.getOrderId());
                            if (serving == null && order.isValid()) {
                                serving = order;
                            }
                        }
                        // The cache is set before the callback runs, so the callback sees it
                        // updated.
                        ServingService.getInstance().getOrderCache().setServingInfo(serving);
                        if (callback != null) {
                            callback.onGetOrders(orderIds);
                        }
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse response) {
                        if (callback != null) {
                            callback.onGetOrders(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * The reply as Gson reads it, with the list under data.orders.
     */
    static final class OrderListResponse extends BaseNetResponse {
        Data data;

        static final class Data {
            List<ServingOrder> orders;
        }
    }
}
