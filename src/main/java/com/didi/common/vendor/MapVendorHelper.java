/*
 * Chooses a map vendor from the host application's package name, in places consulting remote
 * toggles from the Apollo SDK, and offers a few more toggle lookups. resolveVendor compares the
 * package name against fixed names in order and returns the vendor of the first match. When
 * nothing matches, or no context is given, it falls back to the requested vendor or DIDI. The
 * other methods each query one toggle and return its result, and the tile toggle applies only to
 * the passenger app.
 */
package com.didi.common.vendor;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.ApolloResult;
import com.didichuxing.security.safecollector.SafeCollector;

public class MapVendorHelper {

    private static final String DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";
    private static final String DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";
    private static final String DIDIGLOBAL_DRIVER_PACKAGE = "com.didiglobal.driver";
    private static final String SHARETRACK_PACKAGE = "com.didi.sharetrack";
    private static final String PROVIDER_PACKAGE = "com.didichuxing.provider";

    // 选择google 或者 国内的tencent
    private static final String TENCENT = "tencent";
    private static final String DIDIGLOBAL = "didiglobal";
    private static final String DIDI = "didi";

    private static final String PASSENGER_MAPTYPE_TOGGLE = "didimap_android_passenger_maptype_toggle";
    private static final String PSGER_NEW_MAPTYPE_TOGGLE = "didimap_android_psger_new_maptype_toggle";
    private static final String NEW_MAP_TYPE_TOGGLE = "didimap_android_new_map_type_toggle";
    private static final String PSNGER_PACKAGE = "com.sdu.didi.psnger";
    private static final String HWI_NAVI_FEATURE_TOGGLE = "didimap_android_hwi_navi_feature_toggle";
    private static final String NAVI_BOBAO_TOGGLE = "didimap_android_hwi_navi_bobao_toggle";
    private static final String NAVI_FEATURE_KEY = "NAVI_FEATURE";
    private static final String HAWAII_GOOGLE_TILE_TOGGLE = "hawaii_show_google_tile_toggle";
    /**
     * 是否强制更改地图，由apollo开关决定
     */
    private static final String SOFA_DRIVER_DIDI_MAP = "sofa_driver_didi_map";

    private static final String MAP_TYPE = "map_type";
    private static final String MAP_TYPE_TOGGLE = "didimap_android_map_type_toggle";
    private static final String GSUI_PACKAGE = "com.sdu.didi.gsui";
    private static final String DRIVER_AU_PACKAGE = "com.didiglobal.driver.au";
    private static final String DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";
    private static final String GSUI_JP_PACKAGE = "com.sdu.didi.gsui.jp";
    private static final String DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";
    private static final String GSUI_HK_PACKAGE = "com.sdu.didi.gsui.hk";
    private static final String DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";
    private static final String GSUI_TW_PACKAGE = "com.sdu.didi.gsui.tw";
    private static final String APP99_DRIVER_PACKAGE = "com.app99.driver";
    private static final String PAX_PACKAGE = "com.app99.pax";

    /**
     * Returns true unconditionally; no setting or toggle is checked.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * The requested vendor is kept only for the passenger app when it is GOOGLE, for the provider
     * app when its toggle is not allowed, and for packages that match no branch.
     */
    public static MapVendor resolveVendor(MapVendor vendor, Context context) {
        // Stays empty when the context or its application context is null; an empty name matches
        // no branch and reaches the default at the end.
        String appName = "";
        if (null != context && null != context.getApplicationContext()) {
            appName = SafeCollector.getPackageName(context.getApplicationContext());
        }

        // Passenger app: GOOGLE is kept, and every other request, including DMAP_ONLY and null,
        // becomes DIDI.
        if (appName.equals(PSNGER_PACKAGE)) {
            if (vendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            } else if (vendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            }
            return MapVendor.DIDI;
        } else if (appName.equals(GSUI_PACKAGE)) {
            // Driver app: the new-map-type toggle gives TENCENT when allowed and DIDI otherwise,
            // whatever vendor was requested.
            ApolloResult apolloResult = com.didichuxing.apollo.sdk.ApolloManager.getToggle(NEW_MAP_TYPE_TOGGLE);

            if (apolloResult.allow()) {
                return MapVendor.TENCENT;
            }
            return MapVendor.DIDI;
        } else if (PROVIDER_PACKAGE.equals(appName)) {
            // Provider app: only an allowed toggle forces DIDI; otherwise control drops to the
            // final return and keeps the requested vendor.
            if (com.didichuxing.apollo.sdk.ApolloManager.getToggle(SOFA_DRIVER_DIDI_MAP).allow()) {
                return MapVendor.DIDI;
            }
        } else if (PAX_PACKAGE.equals(appName)) {
            return MapVendor.GOOGLE;
        } else if (APP99_DRIVER_PACKAGE.equals(appName)) {
            return MapVendor.GOOGLE;
        }else if (GSUI_TW_PACKAGE.equals(appName)) {
            return MapVendor.GOOGLE;
        }
        else if (DEMO_PACKAGE.equals(appName)) {
            return  MapVendor.DIDI;
        } else if (GSUI_JP_PACKAGE.equals(appName)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_HK_PACKAGE.equals(appName)) {
            return MapVendor.DIDI;
        }
        else if (DEMO_PACKAGE.equals(appName)) {
            return MapVendor.DIDI;
        } else if (DEMO_TW_PACKAGE.equals(appName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_JP_PACKAGE.equals(appName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_HK_PACKAGE.equals(appName)) {
            return MapVendor.DIDI;
        }
        else if (DIDIGLOBAL_DRIVER_PACKAGE.equals(appName)) {
            return MapVendor.GOOGLE;
        }
        else if (DEMO_GLOBAL_PACKAGE.equals(appName)) {
            return MapVendor.GOOGLE;
        }
        else if (DRIVER_AU_PACKAGE.equals(appName)) {
            return MapVendor.GOOGLE;
        }
        else if (appName.indexOf(DIDIGLOBAL) > 0) {
            return MapVendor.GOOGLE;
        }
        else if (SHARETRACK_PACKAGE.equals(appName)) {
            return MapVendor.DIDI;
        }
        // Default for unmatched or empty names: the requested vendor, or DIDI when it is null.
        return null == vendor ? MapVendor.DIDI : vendor;
    }

    public static boolean isMapTypeToggleEnabled() {
        // Reports only whether the map-type toggle is allowed; the context and package name play
        // no part.
        ApolloResult apolloResult = com.didichuxing.apollo.sdk.ApolloManager.getToggle(MAP_TYPE_TOGGLE);
        return apolloResult.allow();
    }

    public static String getNaviFeature() {
        ApolloResult apolloResult = com.didichuxing.apollo.sdk.ApolloManager.getToggle(HWI_NAVI_FEATURE_TOGGLE);
        // Reads the value under NAVI_FEATURE from the toggle's experiment, defaulting to an empty
        // string. A disallowed toggle also returns an empty string, so callers cannot tell the two
        // cases apart.
        if (apolloResult.allow()) {
        return apolloResult.getExperiment().getParam(NAVI_FEATURE_KEY, "");
        }
        else {
            return "";
        }
    }

    public static boolean isHawaiiGoogleTileEnabled(Context context) {
        // A null context returns false before any package lookup.
        if (null == context) {
            return false;
        }
        String appName = "";
        if (null != context && null != context.getApplicationContext()) {
            appName = SafeCollector.getPackageName(context.getApplicationContext());
        }
        // Only the passenger app consults the Google tile toggle; every other package returns
        // false.
        if (appName.equals(PSNGER_PACKAGE)) {
            ApolloResult apolloResult = com.didichuxing.apollo.sdk.ApolloManager.getToggle(HAWAII_GOOGLE_TILE_TOGGLE, true);
            return apolloResult.allow();
        }
        return false;
    }
}
