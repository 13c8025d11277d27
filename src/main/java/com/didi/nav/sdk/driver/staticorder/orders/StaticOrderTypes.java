package com.didi.nav.sdk.driver.staticorder.orders;

import com.didi.nav.sdk.driver.order.base.OrderTypes;

/**
 * 静态订单相关的接口
 */
public interface StaticOrderTypes {

    /**
     * 静态订单控制器实现的接口
     */
    interface Base {

    }

    /**
     * 静态订单相关的回调
     */
    interface Listener extends OrderTypes.Listener {

    }

    /**
     * 静态订单处理器实现的接口
     */
    interface Callback {

    }
}
