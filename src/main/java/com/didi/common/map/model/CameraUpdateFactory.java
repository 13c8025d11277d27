package com.didi.common.map.model;

/**
 * Makes the camera moves that {@code Map.moveCamera} and {@code Map.animateCamera} take.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Centres the camera on the point and keeps its zoom.
     */
    public static CameraUpdate newLatLng(LatLng latLng) {
        // NaN marks the zoom as unset, so apply keeps the current zoom.
        return new CameraUpdate(latLng, Float.NaN);
    }

    /**
     * A NaN zoom passed here acts the same as newLatLng.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
