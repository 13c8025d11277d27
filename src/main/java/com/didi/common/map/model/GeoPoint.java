package com.didi.common.map.model;

/**
 * A point in the map backend's coordinates.
 */
public class GeoPoint {
}
