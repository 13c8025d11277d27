package com.didi.common.map.model;

/**
 * A line's options, handed to the map backend.
 */
public class Polyline {
}
