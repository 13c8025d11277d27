package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * A point of interest from the POI service.
 */
public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public RpcPoiExtendInfo extend_info;

    /**
     * A POI's base info is valid when it is there with a place other than (0, 0).
     */
    public boolean isBaseInfoValid() {
        // One non-zero coordinate is enough, so a place on the equator or the prime meridian still
        // counts.
        return base_info != null && (base_info.lat != 0 || base_info.lng != 0);
    }

    public boolean isValid() {
        return isBaseInfoValid();
    }

    @Override
    public String toString() {
        // Only the name and place are printed, and extend_info is left out.
        return base_info == null ? "RpcPoi{}"
                : "RpcPoi{" + base_info.displayname + ", " + base_info.lat + ", " + base_info.lng + "}";
    }

    private static final long serialVersionUID = 1L;
}
