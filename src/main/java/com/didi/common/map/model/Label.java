package com.didi.common.map.model;

/**
 * A text label on the map.
 */
public class Label {
}
