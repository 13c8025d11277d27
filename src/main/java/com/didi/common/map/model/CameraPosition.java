package com.didi.common.map.model;

/**
 * Where the map camera looks: its centre and zoom level.
 */
public class CameraPosition {

    /**
     * Neither field is checked; target may be null.
     */
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
