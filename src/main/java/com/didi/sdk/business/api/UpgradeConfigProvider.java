package com.didi.sdk.business.api;

import android.app.Application;

import com.didi.sdk.business.api.upgrade.UpgradeConfig;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Supplies the upgrade config of a module that registers one through the service loader.
 */
public interface UpgradeConfigProvider {

    /**
     * @return null when the default config is to be used
     */
    UpgradeConfig getUpgradeConfig(Application app);

    /**
     * The registered provider, or one that gives null when none is registered.
     */
    static UpgradeConfigProvider getInstance() {
        UpgradeConfigProvider provider = ServiceLoader.load(UpgradeConfigProvider.class).get();
        // With no provider registered, this one gives null for every app, so callers fall back to
        // the default config without checking the provider.
        return provider != null ? provider : app -> null;
    }
}
