package com.didi.common.map.model;

/**
 * The pop-up shown above a marker.
 */
public class InfoWindow {
}
