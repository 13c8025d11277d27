package com.didi.sdk.map.common.base.poi.select;

import com.sdk.poibase.model.RpcPoi;

/**
 * Selects a POI once the map has settled on it.
 */
public interface PoiSelectCallback {

    RpcPoi getPoi();

    /**
     * Whether select() should run for getPoi() now.
     */
    boolean shouldSelect();

    void select();
}
