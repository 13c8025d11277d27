/*
 * String keys and integer codes that label entries in launch and page data, plus a lookup that
 * turns a launch mode code into its Chinese label.
 */
package com.didi.tools.performance;

public class PerformanceKeys {
    public static final String EXTRAS = "extras";
    public static final String STAGES = "stages";
    public static final String STAGES_TOTAL_DURATION = "stages_total_duration";
    public static final String CUSTOMS = "customs";
    public static final String APIS = "apis";
    public static final String PAGES = "pages";
    public static final String BASICS = "basics";
    public static final String PERFORMANCES = "performances";
    public static final String FIRST_LOAD_COST = "first_load_cost";
    public static final String ENTIRE_LOAD_COST = "entire_load_cost";
    public static final String PAGE_TOTAL_COST = "page_total_cost";
    public static final String API_TOTAL_COST = "api_total_cost";
    public static final String MAIN_PAGE_NAME = "main_page_name";

    /**
     * SafetyMode stores -1 under this key in LaunchData.data each time it detects the launch mode.
     */
    public static final String IMPORTANCE = "importance";

    public static final String NAME = "name";
    public static final String TYPE = "type";

    /**
     * SafetyMode writes the numeric mode under LAUNCH_MODE and the matching label from
     * getLaunchModeName under LAUNCH_MODE_NAME.
     */
    public static final String LAUNCH_MODE = "launchMode";
    public static final String LAUNCH_MODE_NAME = "launchModeName";
    public static final String EXCLUDE_TIMES = "excludeTimes";

    //0:未知启动
    public static final int LAUNCH_MODE_UNKNOWN = 0;
    //1:launch启动
    public static final int LAUNCH_MODE_LAUNCH = 1;
    //2:拉端启动
    public static final int LAUNCH_MODE_PULL = 2;
    //3:自启动
    public static final int LAUNCH_MODE_SELF = 3;

    public static final String PROCESS1 = "process1";
    public static final String PROCESS2 = "process2";

    public static final String TOTAL_COST = "total_cost";
    public static final String ANDROID = "android";
    public static final String TECH_DAGGER_PAGE = "tech_dagger_page";
    public static final String TECH_DAGGER_LAUNCH = "tech_dagger_launch";

    /**
     * Maps codes 1 to 3 to their labels. Any other value, such as 0, -1 or 7, falls to the default
     * and gets the unknown-launch label, so the result is never null.
     */
    public static String getLaunchModeName(int launchMode) {
        switch (launchMode) {
            case LAUNCH_MODE_LAUNCH:
                return "launch启动";
            case LAUNCH_MODE_PULL:
                return "拉端启动";
            case LAUNCH_MODE_SELF:
                return "自启动";
            default:
                return "未知启动";
        }
    }
}
