package com.didi.sdk.business.api;

/**
 * The order being served.
 */
public interface ServingProvider {

    interface Serving {
        /**
         * The order is still open: not finished, cancelled or failed.
         */
        boolean isValid();
    }
}
