/*
 * String constants for map event logging, grouped as event field values, the operation key and
 * operation values, a fallback value for unknown or default cases, and language tags.
 * OPERATION_KEY is retained only in source and has no members, so it marks usage for readers and
 * tools but carries nothing at runtime.
 */
package com.didi.sdk.map.common.base.hundredsixtyonekfruizkyc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 公共日志参数值
 */

public class MapEventKeys {
    ///////////////// 事件参数keys常量  ////////////////////////////////////////////////////////////////////////////////////////////////////////

    //事件字段 Start
    public static final String SELECT_FUNCTION = "select_function";
    public static final String SEARCH_POI = "search_poi";
    public static final String DRAG_MAP = "drag_map";

    public static final String sug_list_tail = "sug_list_tail";
    public static final String SUG_POI = "sug_poi";
    public static final String CLICK_POI = "click_poi";
    public static final String LOC_POI_Invalid = "loc_poi_invalid";
    //事件字段 End

    public static final String KEY_OPERATION = "operation_key";

    //out参数Value值 Start
    public static final String FOLLOW_LOCATION = "follow_location";
    public static final String DESTINATION_CONFIRM_MODE = "destination_confirm_mode";
    public static final String BACK_TO_LOC = "back_to_loc";
    public static final String CHANGE_PRODUCT = "change_product";
    public static final String CHANGE_LANG = "change_lang"; //语言切换
    public static final String CHANGE_SUB_PRODUCT = "change_sub_product";
    public static final String REC_TAB_HEAD = "rec_tab_head";
    public static final String CLICK_CARD_LIST_POI = "click_card_list_poi";
    public static final String REC_POI = "rec_poi";

    public static final String CHANGE_CITY = "change_city";

    public static final String ORDER_AFTER_START_POI_CONFIRM = "order_after_start_poi_confirm";

    /**
     * out参数对应的值
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OPERATION_KEY {
    }
    //out参数Value值 end

    public final static String unknown = "unknown";
    public final static String DEFAULT = "default";

    //Map sdk埋点语言环境
    public final static String ZH_CN_LANG = "zh-CN";
    /**
     * A caller that checks these tags with PoiHelper.isCurrentLanguage gets an exact,
     * case-sensitive String.equals, so "en-us" would not match.
     */
    public final static String EN_US_LANG = "en-US";
}
