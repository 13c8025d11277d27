package com.didi.sdk.map.common.base.model;

import com.didi.common.map.model.LatLng;

/**
 * A point with the name of its coordinate system ("gcj02", "wgs84").
 */
public class CoordinateLatLng {

    public final LatLng latLng;
    /**
     * Names the system of latLng; the point is not converted here.
     */
    public final String coordinateType;

    public CoordinateLatLng(LatLng latLng, String coordinateType) {
        this.latLng = latLng;
        this.coordinateType = coordinateType;
    }
}
