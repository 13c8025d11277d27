package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * A POI's name and place, as the POI service sends it, with the walk to it when it is a pick-up
 * point.
 */
public class RpcPoiBaseInfo implements Serializable {
    public String poi_id;
    public String displayname;
    public String address;
    public String addressAll;
    /**
     * When both lat and lng are zero, RpcPoi.isBaseInfoValid rejects the POI.
     */
    public double lat;
    public double lng;
    public int city_id;
    public String city_name;
    public String srctag;
    public String coordinate_type;
    public String searchId;
    public int walkDistance;
    public int walkTime;
    public String confirmPopReason;
    public int confirmPop;
    public int textType;
    public int countDownTime;

    private static final long serialVersionUID = 1L;
}
