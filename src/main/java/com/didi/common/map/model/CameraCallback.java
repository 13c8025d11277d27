package com.didi.common.map.model;

/**
 * Told by the map backend when a camera change is done.
 */
public interface CameraCallback {
}
