/*
 * Keeps a single static InfoProvider that set replaces and get returns, null before any set.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.provider.hybrid.InfoProvider;

public class InfoProviderHolder {

    private static InfoProvider instance;

    public static InfoProvider get() {
        return instance;
    }

    public static void set(InfoProvider provider) {
        instance = provider;
    }
}
