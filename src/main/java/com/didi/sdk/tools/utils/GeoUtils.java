package com.didi.sdk.tools.utils;

import android.location.Location;

/**
 * Distances on the earth's surface.
 */
public final class GeoUtils {

    private GeoUtils() {
    }

    /**
     * @return the distance in metres between the two points
     */
    public static double computeDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        // Writes the distance into results[0]; with a one-slot array no bearings are computed.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
}
