/*
 * Callback that receives a location fix's timestamp and speed; forced locating stays off unless
 * overridden.
 */
package com.sdk.poibase;

import android.content.Context;

/**
 * 定位回调
 */
public interface LocationCallback {
    void onLocation(Context context, double timestamp, double speed, String curDiaraTypeId);

    default boolean isForceLocate() {
        return false;
    }
}
