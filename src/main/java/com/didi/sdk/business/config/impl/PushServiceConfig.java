/*
 * Implements a push callback that reports type 22. On each payload it receives, it ignores the
 * payload and asks the order service to request orders.
 */
package com.didi.sdk.business.config.impl;

import com.didi.sdk.business.api.BusinessServiceManager;
import com.didi.sdk.business.api.PushServiceProvider;

@com.didichuxing.foundation.hundredsixtyonebcvqrfj.hundredsixtyonepwiyysc.hundredsixtyonepwiyysc_2(hundredsixtyonepwiyysc = PushServiceProvider.PushCallback.class)
public final class PushServiceConfig implements PushServiceProvider.PushCallback {

    @Override
    public int getType() {
        return 22;
    }

    @Override
    public void onReceive(String payload) throws Exception {
        // The payload is never read, so every message that reaches this callback starts the same
        // order request.
        BusinessServiceManager.getInstance().getOrderService().requestOrders(null);
    }
}
