package com.didi.common.map.model;

/**
 * An icon for a marker or the location dot, held by the map backend.
 */
public class BitmapDescriptor {
}
