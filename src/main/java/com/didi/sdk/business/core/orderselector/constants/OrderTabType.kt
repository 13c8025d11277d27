package com.didi.sdk.business.core.orderselector.constants

/**
 * The tabs of the order selector.
 */
enum class OrderTabType {
    /**
     * The only tab the selector has.
     */
    HH_SELECTOR
}
