package com.didi.payment.base.proxy;

import com.didi.payment.base.model.WebPageParams;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * What the host app lends the payment module, found through the service-provider lookup.
 */
public class PayProxy {

    /**
     * Opens payment web pages in the host's own web screen.
     */
    public interface WebProxy {
        void openWeb(WebPageParams params);
    }

    /**
     * The host's web proxy, or null when the host gives none.
     */
    public static WebProxy getWebProxy() {
        // Looked up anew on every call; the result is not kept here.
        return ServiceLoader.load(WebProxy.class).get();
    }
}
