/*
 * Holds one process-wide ParamProvider in a static field, and get returns null until register has
 * been called.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.provider.api.ParamProvider;

public class ParamProviderHolder {

    private static ParamProvider instance;

    public static ParamProvider get() {
        return instance;
    }

    /**
     * Replaces the provider held before.
     */
    public static void register(ParamProvider provider) {
        instance = provider;
    }
}
