package com.didi.sdk.map.common.base.model;

/**
 * A point in degrees with its altitude in metres.
 */
public class GeoPoint {
    /**
     * A new point is at 0, 0 with altitude 0 until its fields are set.
     */
    public double latitude;
    public double longitude;
    public double altitude;
}
