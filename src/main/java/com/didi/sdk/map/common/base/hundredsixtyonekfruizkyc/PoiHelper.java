/*
 * Static helpers for the POI and map screens. POI list searches all rely on exact
 * latitude/longitude equality of base_info, and one variant also requires the same display name.
 * Other helpers cover unit conversion, rendering a View to a Bitmap, vendor and app-type names,
 * default map padding and reading the last known location. isWithinAdsorbRange combines a distance
 * with MapApolloConfig's toggle-driven rate, and debug logging for both classes goes through log,
 * gated by logEnabled.
 */
package com.didi.sdk.map.common.base.hundredsixtyonekfruizkyc;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.marker.item.PoiMarkerItem;
import com.didi.sdk.map.common.base.model.CoordinateLatLng;
import com.didi.sdk.map.common.base.model.GeoPoint;
import com.didi.sdk.map.language.LanguageManager;
import com.didi.sdk.util.ScreenUtil;
import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.didichuxing.bigdata.dp.locsdk.LocationClient;
import com.didichuxing.security.safecollector.SystemInfoCollector;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiHelper {
    public static String emptyString() {
        return "";
    }
    /**
     * Defaults to false, so log prints nothing unless this is set.
     */
    private static boolean logEnabled;

    public static boolean isSameLatLng(RpcPoi poi1, RpcPoi poi2) {
        // Non-null POIs must have a non-null base_info. Coordinates are compared exactly, so
        // points that differ by any amount count as different.
        return poi1 != null && poi2 != null && poi1.base_info.lat == poi2.base_info.lat && poi1.base_info.lng == poi2.base_info.lng;
    }

    public static boolean containsSameLocation(List<RpcPoi> list, RpcPoi poi) {
        boolean found = false;
        // A null or empty list, or a null poi, gives false. Otherwise the scan stops at the first
        // match.
        if (!CollectionUtil.isEmpty(list) && poi != null) {
            for (RpcPoi item : list) {
                if (isSameLatLng(item, poi)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    public static boolean containsSameNamedPoi(List<RpcPoi> list, RpcPoi poi) {
        boolean found = false;
        if (!CollectionUtil.isEmpty(list) && poi != null) {
            for (RpcPoi item : list) {
                // Both coordinates and display name must match; POIs with an empty or missing
                // display name never match, even at the same spot.
                if (isSameLatLng(item, poi) && isSameDisplayName(item, poi)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    private static boolean isSameDisplayName(RpcPoi poi1, RpcPoi poi2) {
        return poi1 != null && poi1.base_info != null && poi2 != null && poi2.base_info != null && !TextUtils.isEmpty(poi1.base_info.displayname) && !TextUtils.isEmpty(poi2.base_info.displayname) && poi1.base_info.displayname.equals(poi2.base_info.displayname);
    }

    public static boolean containsPoiOfChangeCity(List<PoiMarkerItem> list, RpcPoi poi) {
        boolean found = false;
        if (!CollectionUtil.isEmpty(list) && poi != null) {
            for (PoiMarkerItem item : list) {
                // Null marker items are skipped; each marker's POI is compared by exact
                // coordinates.
                if (item != null && isSameLatLng(item.getPoi(), poi)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    public static PoiMarkerItem findMarkerOfPoi(List<PoiMarkerItem> list, RpcPoi poi) {
        if (!CollectionUtil.isEmpty(list) && poi != null) {
            for (PoiMarkerItem item : list) {
                if (item != null && isSameLatLng(item.getPoi(), poi)) {
                    // Returns the first matching marker, or null after a full scan with no match.
                    return item;
                }
            }
        }
        return null;
    }

    public static LatLng toLatLng(GeoPoint point) {
        if (point == null) {
            return null;
        }
        // Altitude is carried over as well as latitude and longitude.
        return new LatLng(point.latitude, point.longitude, point.altitude);
    }

    public static String getAppType(Context context) {
        String packageName = SystemInfoCollector.getPackageName(context.getApplicationContext());
        // Any package not listed maps to "1".
        switch (packageName) {
            case "com.sdu.didi.gsui":
                return "2";
            case "com.didi.es.psngr":
                return "3";
            default:
                return "1";
        }
    }

    public static boolean isCurrentLanguage(String language) {
        // An exact, case-sensitive comparison; a null argument gives false.
        return LanguageManager.getInstance().getLanguage().equals(language);
    }

    public static boolean isWithinAdsorbRange(double distance, int dragTimes, Context context) {
        if (context == null) {
            return false;
        }
        // A negative distance is rejected outright.
        if (distance < 0.0d) {
            return false;
        }
        // The distance is taken as a fraction of the screen height, so it must be in the same
        // unit. For example, 40 over a height of 2000 is 0.02. With one drag and the toggle on
        // (default 0.01) that fails; with the toggle off (0.05) it passes.
        return distance / ScreenUtil.getScreenHeight(context) <= getAdsorbRate(dragTimes);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getAdsorbRate(int dragTimes) {
        // Uses the standard drag rate, not MapApolloConfig.getSyncDepartureAdsorbRate.
        return MapApolloConfig.getAdsorbRate(dragTimes);
    }

    public static void log(String tag, String msg) {
        if (logEnabled) {
            // The fixed prefix lets these lines be filtered out of logcat.
            Log.d(tag, "---poi2019---" + msg);
        }
    }

    private static String wifiInfoToJson(LocDataDef.LocWifiInfo wifiInfo) {
        JSONObject json = new JSONObject();
        // A JSONException is swallowed, so the result holds whatever fields were put before the
        // failure. mac is stored under the key bssid.
        try {
            json.put("bssid", wifiInfo.mac);
            json.put("ssid", wifiInfo.ssid);
            json.put("level", wifiInfo.level);
            json.put("time_diff", wifiInfo.time_diff);
        } catch (JSONException e) {
        }
        return json.toString();
    }

    public static Bitmap getViewBitmap(View view) {
        if (view == null) {
            return null;
        }
        // The order matters. The view's layout params are replaced with WRAP_CONTENT, it is
        // measured without constraints, laid out at the origin from those measured sizes, and only
        // then cached. The returned bitmap is the view's own drawing cache.
        view.setDrawingCacheEnabled(true);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public static String getVendorName(MapVendor mapVendor) {
        // A null vendor throws NullPointerException at the switch; vendors not listed give an
        // empty string.
        switch (mapVendor) {
            case DIDI:
                return "dmap";
            case AMAP:
                return "amap";
            case GOOGLE:
                return "gmap";
            case TENCENT:
                return "tmap";
            default:
                return "";
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to nearest: 10dp at density 2.75
        // is 27.5, plus 0.5 is 28.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static Padding getPadding(Context activity) {
        if (activity == null) {
            // Without a context, these fixed values are used as raw numbers with no density
            // scaling.
            return new Padding(30, 100, 30, 500);
        }
        // The values are converted from dp: at density 3 this is 30, 75, 30, 510.
        return new Padding(dip2px(activity, 10.0f), dip2px(activity, 25.0f), dip2px(activity, 10.0f), dip2px(activity, 170.0f));
    }

    public static RpcPoi findPoiByLatLng(List<RpcPoi> list, LatLng latLng) {
        if (latLng == null || list == null || list.isEmpty()) {
            return null;
        }
        for (RpcPoi rpcPoi : list) {
            // List elements must be non-null with a base_info. The first POI within LocationUtil's
            // roughly 1e-5 degree tolerance wins.
            LatLng poiLatLng = new LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng);
            if (LocationUtil.isApproxSameLocation(poiLatLng, latLng)) {
                return rpcPoi;
            }
        }
        return null;
    }

    public static boolean isHexColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // Accepts # followed by exactly 6 or 8 hex digits: #FF00FF passes, while #FFF and FF00FF
        // fail.
        return value.matches("^#([0-9a-fA-F]{6})$") || value.matches("^#([0-9a-fA-F]{8})$");
    }

    public static LatLng getLastLatLng(Context context) {
        LatLng latLng = null;
        if (context != null) {
            // Returns null when the context is null or no last location is known.
            DIDILocation location = LocationClient.getInstance(context).getLastLocation();
            if (location != null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        return latLng;
    }

    public static CoordinateLatLng getMapCenter(Map map) {
        LatLng latLng = null;
        if (!(map == null || map.getCameraPosition() == null)) {
            latLng = map.getCameraPosition().target;
        }
        // Always returns a CoordinateLatLng tagged gcj02, holding a null position when the map or
        // its camera position is missing.
        return new CoordinateLatLng(latLng, "gcj02");
    }

    public static String poiListToString(List<RpcPoi> list) {
        if (CollectionUtil.isEmpty(list)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Null entries are skipped; each POI's toString is followed by a newline, and a null or
        // empty list gives an empty string.
        for (RpcPoi rpcPoi : list) {
            if (rpcPoi != null) {
                stringBuilder.append(rpcPoi.toString());
                stringBuilder.append("\n");
            }
        }
        return stringBuilder.toString();
    }
}
