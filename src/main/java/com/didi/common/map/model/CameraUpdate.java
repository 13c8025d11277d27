package com.didi.common.map.model;

/**
 * A move of the map camera, made by {@link CameraUpdateFactory}.
 */
public class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    /**
     * @param zoom NaN keeps the camera's zoom
     */
    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * The camera position after this move from the given one.
     */
    public CameraPosition apply(CameraPosition from) {
        // Only the zoom falls back to the old one; the target is always this move's. NaN is tested
        // with isNaN because NaN never equals itself. Example: a NaN zoom applied at zoom 15 gives
        // zoom 15.
        return new CameraPosition(target, Float.isNaN(zoom) ? from.zoom : zoom);
    }
}
