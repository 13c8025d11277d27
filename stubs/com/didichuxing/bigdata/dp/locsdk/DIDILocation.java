package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

/**
 * Stand-in for the location SDK's position, over an android.location fix.
 */
public class DIDILocation {

    private final double latitude;
    private final double longitude;

    DIDILocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
