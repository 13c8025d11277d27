package com.didi.sdk.business.api.upgrade;

/**
 * An upgrade config with no host and no loading dialog; subclasses override what they set.
 */
public class SimpleUpgradeConfigAdapter implements UpgradeConfig {

    @Override
    public String getHost() {
        return "";
    }

    @Override
    public LoadingDialogFactory getCustomLoadingDialogFactory() {
        return null;
    }
}
