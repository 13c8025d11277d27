package com.didi.sdk.map.common.base.marker.item;

import com.sdk.poibase.model.RpcPoi;

/**
 * A POI shown as a marker on the map.
 */
public class PoiMarkerItem {

    /**
     * The POI as given; this item never replaces it.
     */
    private final RpcPoi poi;

    public PoiMarkerItem(RpcPoi poi) {
        this.poi = poi;
    }

    public RpcPoi getPoi() {
        return poi;
    }
}
