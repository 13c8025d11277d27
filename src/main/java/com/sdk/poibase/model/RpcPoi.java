package com.sdk.poibase.model;

/**
 * A point of interest from the POI service.
 */
public class RpcPoi {
    public RpcPoiBaseInfo base_info;

    /**
     * A POI is valid when it has its base info with a place other than (0, 0).
     */
    public boolean isValid() {
        return base_info != null && (base_info.lat != 0 || base_info.lng != 0);
    }

    @Override
    public String toString() {
        return base_info == null ? "RpcPoi{}"
                : "RpcPoi{" + base_info.displayname + ", " + base_info.lat + ", " + base_info.lng + "}";
    }
}
