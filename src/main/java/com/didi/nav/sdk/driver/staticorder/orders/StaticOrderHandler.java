/*
 * Narrows the base OrderHandler's listener to the static-order type: a raw object is cast to
 * OrderTypes.Listener and passed to the base class, then read back as StaticOrderTypes.Listener.
 */
package com.didi.nav.sdk.driver.staticorder.orders;

import com.didi.nav.sdk.config.NavConfig;
import com.didi.nav.sdk.driver.order.base.OrderHandler;
import com.didi.nav.sdk.driver.order.base.OrderTypes;

public class StaticOrderHandler extends OrderHandler implements StaticOrderTypes.Callback {

    public StaticOrderHandler(NavConfig config) {
        super(config);
    }

    protected StaticOrderTypes.Listener getListener() {
        // A null listener passes this cast, but any other non-static listener throws
        // ClassCastException.
        return (StaticOrderTypes.Listener) listener;
    }

    @Override
    public void setRawListener(Object listener) {
        setListener((OrderTypes.Listener) listener);
    }

    @Override
    public void setListener(OrderTypes.Listener listener) {
        super.setListener(listener);
    }

    @Override
    protected Object getRawListener() {
        return getListener();
    }
}
