package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for the location SDK's client, over android.location: the last position is the newest
 * last-known fix of the device's location providers.
 */
public final class LocationClient {

    private final LocationManager manager;

    private LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A handle over the platform's location service; it keeps no state of its own.
     */
    public static LocationClient getInstance(Context context) {
        return new LocationClient(context.getApplicationContext());
    }

    /**
     * Null before a first fix, or without the location permission.
     */
    public DIDILocation getLastLocation() {
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return newest == null ? null : new DIDILocation(newest);
    }
}
