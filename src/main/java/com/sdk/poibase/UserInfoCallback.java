package com.sdk.poibase;

/**
 * Gives the POI pages the signed-in user.
 */
public interface UserInfoCallback {
    String getToken();

    String getUserId();
}
