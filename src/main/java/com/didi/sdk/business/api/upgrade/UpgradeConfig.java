package com.didi.sdk.business.api.upgrade;

/**
 * What the upgrade service needs: the host it checks for upgrades, and the loading dialog it shows
 * meanwhile (null for none).
 */
public interface UpgradeConfig {

    String getHost();

    LoadingDialogFactory getCustomLoadingDialogFactory();
}
