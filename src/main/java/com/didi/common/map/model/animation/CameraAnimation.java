package com.didi.common.map.model.animation;

/**
 * An animation of the map camera, run by the map backend.
 */
public class CameraAnimation {
}
