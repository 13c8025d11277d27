/*
 * Pairs a POI with its city and carries address and source type codes; it can be serialized and
 * shallow-copied.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

/**
 *描述: poi和所在城市对象
 */
public class PoiSelectPointPair implements Serializable, Cloneable {

    public int addressType; // 地址类型
    public RpcPoi rpcPoi;
    public int sourceType; // poi来源
    public RpcCity rpcCity;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Goes through copy, so a failed clone returns null rather than throwing.
        return copy();
    }

    public PoiSelectPointPair() {
    }

    public PoiSelectPointPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    /**
     * A pair counts as having a POI only when rpcPoi is set and its base info is valid.
     */
    public boolean hasRpcPoi() {
        return rpcPoi != null && rpcPoi.isBaseInfoValid();
    }

    public PoiSelectPointPair copy() {
        PoiSelectPointPair pair = null;
        try {
            // Shallow copy: the result shares the same RpcPoi and RpcCity objects with the
            // original.
            pair = (PoiSelectPointPair) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return pair;
    }

    @Override
    public String toString() {
        return "PoiSelectPointPair{" +
                "addressType=" + addressType +
                ", rpcPoi=" + rpcPoi +
                ", sourceType=" + sourceType +
                ", rpcCity=" + rpcCity +
                '}';
    }

    private static final long serialVersionUID = -8924097149589702118L;
}
