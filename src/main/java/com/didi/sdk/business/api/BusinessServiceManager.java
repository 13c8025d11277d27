/*
 * Holds the order service that the service loader gives when this class first loads, and hands
 * that one reference to every caller.
 */
package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The business services, as the modules register them through the service loader.
 */
public final class BusinessServiceManager {

    private static final BusinessServiceManager INSTANCE = new BusinessServiceManager();

    /**
     * Looked up once, while the singleton is built; every later call to getOrderService returns
     * this same reference.
     */
    private final OrderServiceProvider.OrderService orderService =
            ServiceLoader.load(OrderServiceProvider.OrderService.class).get();

    private BusinessServiceManager() {
    }

    public static BusinessServiceManager getInstance() {
        return INSTANCE;
    }

    public OrderServiceProvider.OrderService getOrderService() {
        return orderService;
    }
}
