package com.peltelin.driver.util;

import android.content.Context;

import com.didi.sdk.business.api.ContextProviderService;

/**
 * The id of the order offered last on the serial order card, kept in the app's preferences.
 */
public final class OrderIdStore {

    private static final String PREFS = "order_id_store";
    private static final String KEY_ORDER_ID = "order_id";

    private OrderIdStore() {
    }

    public static void save(String orderId) {
        // Each save overwrites the last id, and apply() writes to disk in the background.
        ContextProviderService.getInstance().getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_ORDER_ID, orderId).apply();
    }
}
