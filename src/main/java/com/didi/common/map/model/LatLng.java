package com.didi.common.map.model;

/**
 * A point on the earth in degrees, with an optional altitude in metres.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;
    public final double altitude;

    public LatLng(double latitude, double longitude) {
        // Altitude is 0 when none is given.
        this(latitude, longitude, 0);
    }

    public LatLng(double latitude, double longitude, double altitude) {
        // No range check: degrees outside ±90 and ±180 are kept as given.
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    @Override
    public String toString() {
        // The text leaves altitude out, so points that differ only in altitude print the same.
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
