/*
 * Maps a level number to a distance threshold and exposes two further fixed distances.
 * SensingRangeUtil divides a distance by the screen density and treats it as within range when the
 * result is at most getLevelLimit for the level. Only the listed level constants have a threshold,
 * and every other level yields 0.
 */
package com.didi.sdk.map.common.base.hundredsixtyonekfruizkyc;

public class MapLimitConfig {

    /**
     * Exposed only through getMaxDistance, and no threshold in the level table uses it.
     */
    private static final int MAX_DISTANCE = 120;

    private static final int LEVEL_ONE_LIMIT = 85;

    private static final int LEVEL_TWO_LIMIT = 90;

    private static final int LEVEL_THREE_LIMIT = 100;

    private static final int LEVEL_FOUR_LIMIT = 95;

    private static final int LEVEL_FIVE_LIMIT = 95;

    private static final int LEVEL_SIX_LIMIT = 75;

    private static final int LEVEL_SEVEN_LIMIT = 70;

    private static final int LEVEL_EIGHT_LIMIT = 65;

    private static final int LEVEL_NINE_LIMIT = 73;

    private static final int LEVEL_TEN_LIMIT = 74;

    private static final int LEVEL_FIFTEEN_LIMIT = 60;

    private static final int LEVEL_SIXTEEN_LIMIT = 68;

    private static final int DEFAULT_DISTANCE = 30;


    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_FOUR = 4;
    public static final int LEVEL_FIVE = 5;
    public static final int LEVEL_SIX = 6;
    public static final int LEVEL_SEVEN = 7;
    public static final int LEVEL_EIGHT = 8;
    public static final int LEVEL_NINE = 9;
    public static final int LEVEL_TEN = 10;
    public static final int LEVEL_FIFTEEN = 15;
    public static final int LEVEL_SIXTEEN = 16;


    /**
     * The thresholds do not grow with the level number: for example, level 3 gives 100, level 8
     * gives 65 and level 16 gives 68.
     */
    public static int getLevelLimit(int level) {
        switch (level) {
            case LEVEL_ONE:
                return LEVEL_ONE_LIMIT;
            case LEVEL_TWO:
                return LEVEL_TWO_LIMIT;
            case LEVEL_THREE:
                return LEVEL_THREE_LIMIT;
            case LEVEL_FOUR:
            // Level five falls through to level four's case and returns 95, so LEVEL_FIVE_LIMIT is
            // not what this switch returns.
            case LEVEL_FIVE:
                return LEVEL_FOUR_LIMIT;
            case LEVEL_SIX:
                return LEVEL_SIX_LIMIT;
            case LEVEL_SEVEN:
                return LEVEL_SEVEN_LIMIT;
            case LEVEL_EIGHT:
                return LEVEL_EIGHT_LIMIT;
            case LEVEL_NINE:
                return LEVEL_NINE_LIMIT;
            case LEVEL_TEN:
                return LEVEL_TEN_LIMIT;
            case LEVEL_FIFTEEN:
                return LEVEL_FIFTEEN_LIMIT;
            case LEVEL_SIXTEEN:
                return LEVEL_SIXTEEN_LIMIT;
        }
        // Any unlisted level, such as 0 or 11 to 14, ends here. SensingRangeUtil then accepts only
        // a distance of exactly 0 as within range.
        return 0;
    }

    public static int getMaxDistance() {
        return MAX_DISTANCE;
    }


    /**
     * Returns 30, a constant that is separate from every per-level threshold.
     */
    public static int getDefaultDistance() {
        return DEFAULT_DISTANCE;
    }

}
