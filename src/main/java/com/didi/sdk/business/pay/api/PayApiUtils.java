/*
 * Final, memberless holder; its private constructor blocks any instance from being made.
 */
package com.didi.sdk.business.pay.api;

public final class PayApiUtils {
    private PayApiUtils() {
        //non instantiable
    }
}
