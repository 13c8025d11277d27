/*
 * Decides whether a point or request lies in an excluded area, given as one hard-coded polygon of
 * (longitude, latitude) vertices that the static block builds at class load. isExcludedAddress and
 * isExcludedParam return true for any global request, and otherwise test the current address's
 * coordinates. Every coordinate test ends in the ray-casting check in isInsidePolygons.
 */
package com.sdk.poibase;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExcludedAreas {

    /**
     * Vertices are in edge order, with Pair.first as longitude and Pair.second as latitude; the
     * last vertex joins back to the first.
     */
    private static List<Pair<Double, Double>> polygon = new ArrayList<Pair<Double, Double>>(); // 存放polygon的点坐标(经，纬)
    private static List<List<Pair<Double, Double>>> boundaries = new ArrayList<List<Pair<Double, Double>>>(); // 存放所有polygon

    static {
        polygon.add(new Pair<Double, Double>(140.52269,45.644768));
        polygon.add(new Pair<Double, Double>(149.179916,45.644768));
        polygon.add(new Pair<Double, Double>(144.785385,35.817813));
        polygon.add(new Pair<Double, Double>(130.634995,29.343875));
        polygon.add(new Pair<Double, Double>(127.470932,32.7688));
        boundaries.add(polygon);
    }

    public static boolean isExcludedLocation(double lng, double lat) {
        return isInExcludedArea(lng, lat);
    }

    public static boolean isExcludedAddress(AddressParam param) {
        if (param == null) {
          return false;
        }
        // A global request is excluded whatever its coordinates; a request with no currentAddress
        // is not.
        if (param.isGlobalRequest) {
            return true;
        }
        if (param.currentAddress != null) {
            return isExcludedLocation(param.currentAddress.lng, param.currentAddress.lat);
        }
        return false;
    }

    public static boolean isExcludedParam(CommonParam param) {
        if (param == null) {
            return false;
        }
        if (param.isGlobalRequest) {
            return true;
        }
        if (param.currentAddress != null) {
            return isExcludedLocation(param.currentAddress.lng, param.currentAddress.lat);
        }
        return false;
    }

    private static boolean isInsidePolygons(double lng, double lat, List<List<Pair<Double, Double>>> polygons) {
        // 统计点正北方向射线与各边的交点，交点数为奇数则在多边形内
        Set<Pair<Double, Double>> set = new HashSet<Pair<Double, Double>>();
        for (List<Pair<Double, Double>> points : polygons) {
            int l = points.size();
            for (int i = 0; i < l; i++) {
                int next = (i == l - 1) ? 0 : (i + 1);
                double lngNext = points.get(next).first;
                double lngCur = points.get(i).first;
                double latNext = points.get(next).second;
                double latCur = points.get(i).second;
                // An edge lying wholly at or south of the point's latitude cannot meet a ray
                // pointing north.
                if (lat >= latCur && lat >= latNext) {
                    continue;
                }
                double toNext = lngNext - lng;
                double fromCur = lng - lngCur;
                // A negative product means lng lies outside the edge's longitude span; lng equal
                // to an endpoint still passes.
                if (toNext * fromCur < 0.0) {
                    continue;
                }
                double width = lngNext - lngCur;
                if (Math.abs(width) < 1.0E-7f) {
                    continue;
                }
                // Interpolates the edge's latitude at lng. For the point (140, 40), only the edge
                // from (127.47, 32.77) to (140.52, 45.64) passes every check; latC comes to about
                // 45.13, giving one crossing, so the point is inside.
                double latC = (fromCur * latNext + toNext * latCur) / width;
                if (latC > lat && (latNext - latC) * (latC - latCur) >= 0.0) {
                    // Crossings are kept by (lng, latC), so an identical crossing computed from
                    // two edges or two polygons counts once.
                    set.add(new Pair<Double, Double>(lng, latC));
                }
            }
        }

        return 1 == (set.size() % 2);
    }

    public static boolean isInExcludedArea(double lng, double lat) {
        return isInsidePolygons(lng, lat, boundaries);
    }
}
