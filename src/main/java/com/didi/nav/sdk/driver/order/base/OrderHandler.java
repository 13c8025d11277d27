package com.didi.nav.sdk.driver.order.base;

import com.didi.nav.sdk.config.NavConfig;

/**
 * Handles an order's navigation events and keeps the listener they go to.
 */
public class OrderHandler {

    protected OrderTypes.Listener listener;

    public OrderHandler(NavConfig config) {
    }

    /**
     * Takes the listener as the caller holds it, without its type.
     */
    public void setRawListener(Object listener) {
        // Throws ClassCastException unless the object is an OrderTypes.Listener. Null passes and
        // clears the listener.
        setListener((OrderTypes.Listener) listener);
    }

    public void setListener(OrderTypes.Listener listener) {
        this.listener = listener;
    }

    /**
     * The same object as listener, typed as Object.
     */
    protected Object getRawListener() {
        return listener;
    }
}
