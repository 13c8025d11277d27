/*
 * Describes one waypoint: its POI, its city, an address type, whether it has been passed, whether
 * it may be edited, and a source tag.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

/**
 *途径点的实体对象
 */
public class WayPointDataPair implements Serializable {

    public boolean isHasPass = false; //是否已途经
    public int addressType; // 地址类型
    public boolean isEnableEdit = true;
    public RpcPoi rpcPoi;//途径点属性
    public RpcCity rpcCity;// 城市地址

    public String sourceType = ""; // POI地址的来源
    /**
     * Static and not final, so assigning either value changes it for every user of the class.
     */
    public static String sugSource = "sug";
    public static String recSource = "rec";

    public WayPointDataPair() {
    }

    /**
     * The second argument sets isHasPass; isEnableEdit keeps its default of true.
     */
    public WayPointDataPair(int addressType, boolean isHasGo, RpcPoi rpcPoi) {
        this.addressType = addressType;
        this.isHasPass = isHasGo;
        this.rpcPoi = rpcPoi;
    }

    @Override
    public String toString() {
        // Prints only the address type and POI; the passed flag, edit flag, city and source are
        // left out.
        return "WayPointDataPair{" +
                "addressType=" + addressType +
                ", mRpcPoi=" + (rpcPoi == null ? "null" : rpcPoi) +
                '}';
    }

    private static final long serialVersionUID = 44383079964702234L;
}
