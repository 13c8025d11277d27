package com.sdk.poibase;

/**
 * Told of the text typed into a POI search.
 */
public interface SearchTextCallback {
}
