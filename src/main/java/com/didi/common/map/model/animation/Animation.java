package com.didi.common.map.model.animation;

/**
 * An animation of a map element, run by the map backend.
 */
public class Animation {
}
