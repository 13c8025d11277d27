package com.didi.common.map.model;

/**
 * A marker's options, handed to the map backend.
 */
public class Marker {
}
