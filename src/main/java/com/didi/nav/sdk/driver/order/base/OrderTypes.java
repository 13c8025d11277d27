package com.didi.nav.sdk.driver.order.base;

/**
 * The contracts of the order controllers and handlers.
 */
public interface OrderTypes {

    /**
     * The order callbacks that a handler gives its listener.
     */
    interface Listener {
    }
}
