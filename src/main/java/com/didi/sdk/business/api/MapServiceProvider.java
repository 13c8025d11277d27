package com.didi.sdk.business.api;

/**
 * The map's types that the business modules share.
 */
public interface MapServiceProvider {

    /**
     * A place on the map.
     */
    interface Poi {
    }
}
