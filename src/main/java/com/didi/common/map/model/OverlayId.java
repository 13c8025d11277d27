package com.didi.common.map.model;

/**
 * The id of an overlay (marker, line, area) on the map.
 */
public class OverlayId {
}
