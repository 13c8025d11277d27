package com.didi.common.map;

/**
 * The map engines the common map runs over; DMAP_ONLY asks for the own engine alone.
 */
public enum MapVendor {
    /**
     * Declaration order sets each constant's ordinal and the order of values().
     */
    DIDI,
    DMAP_ONLY,
    AMAP,
    GOOGLE,
    TENCENT
}
