/*
 * Reads remote switches by string key and turns them into booleans. Each method looks up a switch
 * by name and calls hundredsixtyonebcvqrfj() on it. isPoiDatabaseAllowed also reads uid,
 * model_type and plan through hundredsixtyonegkqjka() and matches them against the caller's key
 * and modelType.
 */
package com.sdk.poibase;

import android.text.TextUtils;

public class PoiSwitches {
    private static final String MAP_LOG_ENABLE_SWITCHER_2 = "map_log_enable_switcher_2";

    public static boolean isMapLogEnabled() {

        try {
            return com.didichuxing.apollo.sdk.hundredsixtyonepwiyysc_2.hundredsixtyonepwiyysc(MAP_LOG_ENABLE_SWITCHER_2).hundredsixtyonebcvqrfj();

        } catch (IncompatibleClassChangeError e) {
            // An IncompatibleClassChangeError from the lookup yields false rather than
            // propagating; isPickUpSessionFront has no such catch.
            return false;
        }
    }

    /**
     * pick_up_session_front 开关是否打开
     */
    public static boolean isPickUpSessionFront() {

        return com.didichuxing.apollo.sdk.hundredsixtyonepwiyysc_2.hundredsixtyonepwiyysc("pick_up_session_front").hundredsixtyonebcvqrfj();
    }
    /**
     * POI数据库是否免加密：开关打开时按uid和/或机型匹配
     */
    public static boolean isPoiDatabaseAllowed(String accessKeyID) {
        com.didichuxing.apollo.sdk.hundredsixtyonekebgcca switcher = com.didichuxing.apollo.sdk.hundredsixtyonepwiyysc_2.hundredsixtyonepwiyysc("map_poi_database_no_encrypt");
        if (switcher.hundredsixtyonebcvqrfj() && switcher.hundredsixtyonegkqjka() != null) {
            String allowUIds = switcher.hundredsixtyonegkqjka().hundredsixtyonepwiyysc("uid", "");
            String allowModelTypes = switcher.hundredsixtyonegkqjka().hundredsixtyonepwiyysc("model_type", "");
            // plan picks the rule: 0 matches accessKeyID, 1 matches modelType, 2 needs both to
            // match, and any other value falls through to false.
            int plan = switcher.hundredsixtyonegkqjka().hundredsixtyonepwiyysc("plan", 0);

            // First deal with UID
            if (plan == 0) {
                // contains is a substring test, and contains("") is true for any string, so
                // without the isEmpty check an empty accessKeyID would always pass.
                return !TextUtils.isEmpty(accessKeyID) && allowUIds.contains(accessKeyID);
            } else if (plan == 1) {
                // Then deal with model type
                String modelType = com.didichuxing.security.safecollector.hundredsixtyonepobovtx.hundredsixtyoneqdvnyhbhl();
                return !TextUtils.isEmpty(modelType) && allowModelTypes.contains(modelType);
            } else if (plan == 2) {
                String modelType = com.didichuxing.security.safecollector.hundredsixtyonepobovtx.hundredsixtyoneqdvnyhbhl();

                if (!TextUtils.isEmpty(accessKeyID) && !TextUtils.isEmpty(modelType)) {
                    return (allowUIds.contains(accessKeyID) && allowModelTypes.contains(modelType)) ;
                } else {
                    return false;
                }
            }
        }

        return false;
    }
}
