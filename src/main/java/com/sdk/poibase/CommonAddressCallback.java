package com.sdk.poibase;

/**
 * Told of changes to the user's common addresses.
 */
public interface CommonAddressCallback {
}
