/*
 * Passes the navigation adapter to the base OrderController and marks the result with the empty
 * StaticOrderTypes.Base interface.
 */
package com.didi.nav.sdk.driver.staticorder.orders;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.driver.order.base.OrderController;

public class StaticOrderController extends OrderController
        implements StaticOrderTypes.Base {
    public StaticOrderController(NavigationAdapter adapter) {
        super(adapter);
    }
}
