package com.didi.common.map.model;

/**
 * An area's options, handed to the map backend, with its corner points.
 */
public class Polygon {

    /**
     * Static, so a Point is made without a Polygon instance.
     */
    public static class Point {
    }
}
