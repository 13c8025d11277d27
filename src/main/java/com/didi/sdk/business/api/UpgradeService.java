package com.didi.sdk.business.api;

import com.didi.sdk.business.api.upgrade.UpgradeConfig;

/**
 * Holds the config of app upgrades: the upgrade host and the loading dialog shown meanwhile.
 */
public final class UpgradeService {

    private static final UpgradeService INSTANCE = new UpgradeService();

    /**
     * Null until setUpgradeConfig is called; a later call replaces the config.
     */
    private UpgradeConfig upgradeConfig;

    private UpgradeService() {
    }

    public static UpgradeService getInstance() {
        return INSTANCE;
    }

    public void setUpgradeConfig(UpgradeConfig config) {
        upgradeConfig = config;
    }

    public UpgradeConfig getUpgradeConfig() {
        return upgradeConfig;
    }
}
