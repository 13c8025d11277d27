package com.sdk.poibase.model;

/**
 * A POI's name and place, as the POI service sends it.
 */
public class RpcPoiBaseInfo {
    public String displayname;
    public double lat;
    public double lng;
}
