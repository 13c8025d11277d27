package com.didi.sdk.business.api;

/**
 * The business services that the app hands to the web container at start.
 */
public interface WebServiceInitConfig {

    /**
     * Typed as Object, so the caller and the web container must agree on the real type.
     */
    Object getModeSettingService();

    Object getOnlineService();
}
