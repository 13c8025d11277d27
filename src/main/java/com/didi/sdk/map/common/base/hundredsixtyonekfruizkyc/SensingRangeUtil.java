package com.didi.sdk.map.common.base.hundredsixtyonekfruizkyc;

import android.content.Context;

import com.didi.sdk.util.DisplayUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SensingRangeUtil {

    public static final String SYNC_DEPARTURE_TYPE = "sync_departure_sensing_type";
    public static final String DESTINATION_SENSING_TYPE = "destination_sensing_type";

    @Retention(RetentionPolicy.SOURCE)
    public @interface SensingType {

    }

    // the distance is scaled by the screen density before it is compared with the level threshold
    public static boolean isWithinRange(double distance, int level, Context context, @SensingRangeUtil.SensingType String type) {
        if (context == null) {
            return false;
        }
        if (distance < 0) {
            return false;
        }
        //如果是一键同步
        if (SYNC_DEPARTURE_TYPE.equals(type)) {
            // Dividing by density turns the raw distance into density-independent units, e.g. 90
            // at density 3.0 gives 30, which is within range when the limit for the level is at
            // least 30.
            return distance / DisplayUtil.getDensity(context) <=
                    MapLimitConfig.getLevelLimit(level);
        } else if (DESTINATION_SENSING_TYPE.equals(type)) {
            return distance / DisplayUtil.getDensity(context) <=
                    MapLimitConfig.getLevelLimit(level);
        } else {
            // Any type other than the two constants, null included, uses the same level limit
            // as the destination branch.
            return distance / DisplayUtil.getDensity(context) <=
                    MapLimitConfig.getLevelLimit(level);
        }
    }
}
