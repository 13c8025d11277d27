/*
 * Holds one shared HybridInfoProvider in a static field; get returns null until set is first
 * called.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.provider.hybrid.HybridInfoProvider;

public class HybridInfoProviderHolder {

    private static HybridInfoProvider instance;

    public static HybridInfoProvider get() {
        return instance;
    }

    public static void set(HybridInfoProvider provider) {
        instance = provider;
    }
}
