/*
 * Static helpers for comparing coordinates and measuring distance. Equality comes in two forms:
 * exact, and within a small tolerance. POI equality builds a LatLng from each RpcPoi's base_info
 * and reuses the exact check. The class also gives a great-circle distance in meters and maps a
 * map vendor to a coordinate system name.
 */
package com.didi.sdk.map.common.base.hundredsixtyonekfruizkyc;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.RpcPoi;

/**
 * Compute the distance between 2 points
 * [ longitudeA, latitudeA ]
 * [ longitudeB, latitudeB ]
 * Returns
 * distance between point A and point B,in meters.
 */
public class LocationUtil {
    /**
     * getDistance multiplies the central angle by this radius in meters, so changing it scales
     * every distance by the same factor.
     */
    private static double earthRadius = 6370693.5;
    private static double degreeToRadian = 0.01745329252;

    public static boolean isApproxSameLocation(LatLng latLng1, LatLng latLng2) {
        if (latLng1 == null || latLng2 == null) {
            return false;
        }
        return isApproxEqual(latLng1.latitude, latLng2.latitude) && isApproxEqual(latLng1.longitude, latLng2.longitude);
    }

    public static boolean isSameLocation(LatLng latLng1, LatLng latLng2) {

        return !(latLng1 == null || latLng2 == null) && latLng1.latitude == latLng2.latitude && latLng1.longitude == latLng2.longitude;
    }

    public static boolean isSamePoiLocation(RpcPoi poi1, RpcPoi poi2) {
        if (poi1 == null || !poi1.isValid() || poi2 == null || !poi2.isValid()) {
            return false;
        }
        LatLng latLng1 = new LatLng(poi1.base_info.lat, poi1.base_info.lng);
        LatLng latLng2 = new LatLng(poi2.base_info.lat, poi2.base_info.lng);
        return isSameLocation(latLng1, latLng2);
    }

    private static boolean isApproxEqual(double dbl1, double dbl2) {
        // The tolerance is a float literal widened to double, so it is close to 1e-5 degrees but
        // not exactly that; latitude and longitude must each fall within it.
        return Math.abs(dbl1 - dbl2) <= .00001f;
    }

    /**
     * 给定2点的经纬度，计算他们之间的距离，单位：米
     * double longitudeA 点A的经度
     * double latitudeA 点A的纬度
     * double longitudeB 点B的经度
     * double latitudeB 点B的纬度
     * Returns A点和B点之间的距离，单位：米
     */
    public static double getDistance(double longitudeA, double latitudeA, double longitudeB, double latitudeB) {
        double radLatA = latitudeA * degreeToRadian;
        double radLatB = latitudeB * degreeToRadian;
        // The spherical law of cosines gives the cosine of the central angle between the points.
        // For identical points it comes out as 1, which gives acos 0 and so 0 meters.
        double cosValue = Math.sin(radLatA) * Math.sin(radLatB)
                + Math.cos(radLatA) * Math.cos(radLatB)
                * Math.cos(longitudeA * degreeToRadian - longitudeB * degreeToRadian);
        // Rounding can push the cosine just past 1 or -1, where Math.acos returns NaN, so it is
        // clamped first.
        if (cosValue > 1) {
            cosValue = 1;
        } else if (cosValue < -1) {
            cosValue = -1;
        }
        return earthRadius * Math.acos(cosValue);
    }

    public static String getCoordinateType(MapVendor vendor) {
        // Only GOOGLE maps to wgs84; every other vendor, and null, gets gcj02.
        return vendor == MapVendor.GOOGLE ? "wgs84" : "gcj02";
    }
}
