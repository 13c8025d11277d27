package com.didi.nav.sdk.driver.order.base;

import com.didi.nav.sdk.common.NavigationAdapter;

/**
 * Controls the navigation of an order through its adapter.
 */
public class OrderController {

    /**
     * The adapter is taken as given, with no null check.
     */
    public OrderController(NavigationAdapter adapter) {
    }
}
