/*
 * Collects startup and map-display timings and coordinates into one key-value map owned by a
 * process-wide singleton, then reports them as a single analytics event. Callers get the instance
 * through getInstance and record values with track or the set and mark methods; each writes only
 * while its guard key is still unset, so the first call wins. setAnnotationUpdate ends by calling
 * fillDefaultTimes, which puts -1 for missing time keys and sends the map once as
 * map_element_show_time. clear empties the map and re-arms reporting. Every instance method is
 * synchronized on the singleton, so callers on different threads share one consistent map.
 */
package com.sdk.poibase;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

public class PoiPerformanceTracker {
    /**
     * These are the keys of trackValues and of the event's attributes; the setters below repeat
     * them as string literals, so renaming a key means changing both places.
     */
    public static final String APP_LAUNCH_TYPE = "app_launch_type";
    public static final String APP_LAUNCH_TIME = "app_launch_time";
    public static final String MAP_CREATE_TIME = "map_create_time";
    public static final String MAP_INITIALIZE_TIME = "map_initialize_time";
    public static final String MAP_SHOW_TIME = "map_show_time";
    public static final String MAP_VENDOR = "map_vendor";
    public static final String LOC_FIRST_SHOW_LNG = "loc_first_show_lng";
    public static final String LOC_FIRST_SHOW_LAT = "loc_first_show_lat";
    public static final String LOC_FIRST_SHOW_TIME = "loc_first_show_time";
    public static final String PRODUCTID = "productid";
    public static final String ADD_PRODUCTID_TIME = "add_productid_time";
    public static final String PIN_REQUEST_LNG = "pin_request_lng";
    public static final String PIN_REQUEST_LAT = "pin_request_lat";
    public static final String PIN_REQUEST_TIME = "pin_request_time";
    public static final String PIN_RESPONSE_LNG = "pin_response_lng";
    public static final String PIN_RESPONSE_LAT = "pin_response_lat";
    public static final String PIN_RESPONSE_TIME = "pin_response_time";
    public static final String PIN_RESPONSE_STATE = "pin_response_state";
    public static final String ANNOTATION_UPDATE_LNG = "annotation_update_lng";
    public static final String ANNOTATION_UPDATE_LAT = "annotation_update_lat";
    public static final String ANNOTATION_UPDATE_TIME = "annotation_update_time";
    public static final String LOC_FIRST_ERR_CODE = "loc_first_err_code";
    public static final String LOC_FIRST_ERR_TIME = "loc_first_err_time";

    public static final String MAPVIEW_ADJUST_COUNT = "mapview_adjust_count";
    public static final String MAPVIEW_ADJUST_END_TIME = "mapview_adjust_end_time";

    public static final String BUBBLE_SHOW_TIME = "bubble_show_time";
    public static final String BUBBLE_ETA_SHOW_TIME = "bubble_eta_show_time";
    public static final String BUBBLE_ETA_SHOW_CONTENT = "bubble_eta_show_content";
    public static final String HOT = "hot";
    public static final String COLD = "cold";

    public static final String PIN_RESULT_LNG1 = "pin_result_lng1";
    public static final String PIN_RESULT_LAT1 = "pin_result_lat1";
    public static final String PIN_RESULT_LNG2 = "pin_result_lng2";
    public static final String PIN_RESULT_LAT2 = "pin_result_lat2";
    public static final String PIN_RESULT_LNG3 = "pin_result_lng3";
    public static final String PIN_RESULT_LAT3 = "pin_result_lat3";


    public static final String MAINACTIVITY_CREATE_TIME = "mainactivity_create_time";
    public static final String MAINACTIVITY_ONSTART_TIME = "mainactivity_onstart_time";
    public static final String LOCATIONPOI_REQUEST_TIME = "locationpoi_request_time";
    public static final String LOCATIONPOI_RESPONSE_TIME = "locationpoi_response_time";
    public static final String LOCATIONPOI_RESPONSE_CODE = "locationpoi_response_code";
    public static final String SPLASH_START_TIME = "splash_start_time";
    public static final String MAPFRAGMENT_CREATE_TIME = "mapfragment_create_time";
    public static final String LOC_START_TIME = "loc_start_time";
    public static final String LOC_FIRST_CALLBACK_TIME = "loc_first_callback_time";
    public static final String INTERNAL_MAP_INITIALIZED_TIME = "internal_map_initialized_time";


    /**
     * Created lazily in getInstance and never replaced; clear resets its contents instead.
     */
    private static PoiPerformanceTracker instance;
    /**
     * Times are stored as Long, coordinates as Double, codes and vendor as Integer and the launch
     * type as String; defaults from fillDefaultTimes are Integer -1.
     */
    private Map<String, Object> trackValues;
    /**
     * Becomes true once the event is sent, so later fillDefaultTimes calls only fill defaults;
     * only clear sets it back to false.
     */
    private boolean eventReported = false;

    private PoiPerformanceTracker() {
        this.trackValues = new HashMap<String, Object>();
    }

    /**
     * Synchronized on the class, so two threads calling at the same moment still get one shared
     * instance.
     */
    public static synchronized PoiPerformanceTracker getInstance() {
        if (instance == null) {
            instance = new PoiPerformanceTracker();
        }
        return instance;
    }

    public synchronized void track(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        PoiBaseLog.log("Track", "%s=%s", key, currentTimeMillis);
        // Every call is logged, but only the first stores its time: track("x") at 100 ms and again
        // at 250 ms logs both and keeps 100.
        if (!this.trackValues.containsKey(key))
            this.trackValues.put(key, currentTimeMillis);
    }

    public synchronized void checkMapValues() {
        if (this.trackValues == null) return;
    }


    /**
     * 记录应用启动方式
     */
    public synchronized void setAppLaunchType(String appLaunchType) {
        // Only the type key is checked, and type and time are written together, so a later call
        // with another type changes neither.
        if (this.trackValues.get("app_launch_type") == null) {
            this.trackValues.put("app_launch_type", appLaunchType);
            this.trackValues.put("app_launch_time", System.currentTimeMillis());
        }
    }

    /**
     * 记录地图控件开始加载的时间
     */
    public synchronized void markMapCreate() {
        // A second call keeps the earlier time, and a -1 already put by fillDefaultTimes blocks
        // this write too, because that value is not null.
        if (this.trackValues.get("map_create_time") == null) {
            this.trackValues.put("map_create_time", System.currentTimeMillis());
        }
    }

    /**
     * 记录地图初始化完成的时间
     */
    public synchronized void markMapInitialize() {
        if (this.trackValues.get("map_initialize_time") == null) {
            this.trackValues.put("map_initialize_time", System.currentTimeMillis());
        }
    }

    /**
     * 记录地图展示的时间
     */
    public synchronized void markMapShow() {
        if (this.trackValues.get("map_show_time") == null) {
            this.trackValues.put("map_show_time", System.currentTimeMillis());
        }
    }

    /**
     * 记录地图厂商
     */
    public synchronized void setMapVendor(int vendor) {
        if (this.trackValues.get("map_vendor") == null) {
            this.trackValues.put("map_vendor", vendor);
        }
    }

    /**
     * 记录定位首次展示的经纬度
     */
    public synchronized void setLocFirstShow(double lng, double lat) {
        // The guard is the lng key, not the time key, so a -1 time placed by fillDefaultTimes is
        // overwritten here; the pin, annotation, product id and error-code setters work the same
        // way.
        if (this.trackValues.get("loc_first_show_lng") == null) {
            this.trackValues.put("loc_first_show_lng", lng);
            this.trackValues.put("loc_first_show_lat", lat);
            this.trackValues.put("loc_first_show_time", System.currentTimeMillis());
        }
    }

    /**
     * 记录Pin请求参数
     */
    public synchronized void setPinRequest(double lng, double lat, long time) {
        // The time comes from the caller, not the clock.
        if (this.trackValues.get("pin_request_lng") == null) {
            this.trackValues.put("pin_request_lng", lng);
            this.trackValues.put("pin_request_lat", lat);
            this.trackValues.put("pin_request_time", time);
        }
    }

    /**
     * 记录Pin返回经纬度、返回状态
     */
    public synchronized void setPinResponse(double lng, double lat, int state, long time) {
        // state is stored with the coordinates and the caller's time, all under the single lng
        // guard.
        if (this.trackValues.get("pin_response_lng") == null) {
            this.trackValues.put("pin_response_lng", lng);
            this.trackValues.put("pin_response_lat", lat);
            this.trackValues.put("pin_response_state", state);
            this.trackValues.put("pin_response_time", time);
        }
    }

    /**
     * 记录第一个Pin结果坐标
     */
    public synchronized void setPinResult1(double lng, double lat) {
        // Here the lat key is the guard; results 2 and 3 use their own keys, so the three slots
        // fill independently and in any order.
        if (this.trackValues.get("pin_result_lat1") == null) {
            this.trackValues.put("pin_result_lat1", lat);
            this.trackValues.put("pin_result_lng1", lng);
        }
    }

    /**
     * 记录第二个Pin结果坐标
     */
    public synchronized void setPinResult2(double lng, double lat) {
        if (this.trackValues.get("pin_result_lat2") == null) {
            this.trackValues.put("pin_result_lat2", lat);
            this.trackValues.put("pin_result_lng2", lng);
        }
    }

    /**
     * 记录第三个Pin结果坐标
     */
    public synchronized void setPinResult3(double lng, double lat) {
        if (this.trackValues.get("pin_result_lat3") == null) {
            this.trackValues.put("pin_result_lat3", lat);
            this.trackValues.put("pin_result_lng3", lng);
        }
    }

    /**
     * 记录地图设置Annotation的标识坐标
     */
    public synchronized void setAnnotationUpdate(double lng, double lat, long time) {
        if (this.trackValues.get("annotation_update_lng") == null) {
            this.trackValues.put("annotation_update_lng", lng);
            this.trackValues.put("annotation_update_lat", lat);
            this.trackValues.put("annotation_update_time", time);
        }

        // 为了确保每个场景都有timestamp,在最后填充
        this.fillDefaultTimes();
    }

    /**
     * 记录productid及其时间
     */
    public synchronized void setProductId(int productId) {
        if (this.trackValues.get("productid") == null) {
            this.trackValues.put("productid", productId);
            this.trackValues.put("add_productid_time", System.currentTimeMillis());
        }
    }

    /**
     * 记录第一次定位错误码
     */
    public synchronized void setLocFirstErrCode(int errCode) {
        if (this.trackValues.get("loc_first_err_code") == null) {
            this.trackValues.put("loc_first_err_code", errCode);
            this.trackValues.put("loc_first_err_time", System.currentTimeMillis());
        }
    }

    /**
     * 记录locationPoi返回码
     */
    public synchronized void setLocationPoiResponseCode(int code) {
        // locationpoi_response_time has no default in fillDefaultTimes, so it is absent from the
        // event unless this method ran first.
        if (this.trackValues.get("locationpoi_response_code") == null) {
            this.trackValues.put("locationpoi_response_code", code);
            this.trackValues.put("locationpoi_response_time", System.currentTimeMillis());
        }
    }


    public synchronized void clear() {
        // Emptying the map and resetting the flag together lets the next setAnnotationUpdate or
        // fillDefaultTimes send a fresh event; clearing only the map would leave the event unsent.
        this.trackValues.clear();
        this.eventReported = false;
    }

    /**
     * Public, so callers other than setAnnotationUpdate can also trigger the one report.
     */
    public synchronized void fillDefaultTimes() {
        // 缺失的时间填充为-1，并只上报一次事件
        if (this.trackValues.get("map_create_time") == null)
            this.trackValues.put("map_create_time", -1);
        if (this.trackValues.get("map_initialize_time") == null)
            this.trackValues.put("map_initialize_time", -1);
        if (this.trackValues.get("loc_first_show_time") == null)
            this.trackValues.put("loc_first_show_time", -1);
        if (this.trackValues.get("map_show_time") == null)
            this.trackValues.put("map_show_time", -1);
        if (this.trackValues.get("pin_request_time") == null)
            this.trackValues.put("pin_request_time", -1);
        if (this.trackValues.get("pin_response_time") == null)
            this.trackValues.put("pin_response_time", -1);
        if (this.trackValues.get("annotation_update_time") == null)
            this.trackValues.put("annotation_update_time", -1);
        if (this.trackValues.get("add_productid_time") == null)
            this.trackValues.put("add_productid_time", -1);
        if (this.trackValues.get("loc_first_err_time") == null)
            this.trackValues.put("loc_first_err_time", -1);
        // No setter here writes this key; only track(INTERNAL_MAP_INITIALIZED_TIME) stores a real
        // time, otherwise it goes out as -1.
        if (this.trackValues.get("internal_map_initialized_time") == null)
            this.trackValues.put("internal_map_initialized_time", -1);

        // Only the ten time keys above get defaults; keys such as app_launch_time or the
        // coordinates stay out of the event if never set. eventReported is set only after
        // trackEvent returns, so if trackEvent throws, the next call tries again.
        if (!this.eventReported) {
            Event event = Omega.newEvent("map_element_show_time");
            // Puts every entry of trackValues into the event as attributes, including the non-time
            // ones such as coordinates and codes.
            event.putAllAttrs(this.trackValues);
            event.putNetType();

            Omega.trackEvent(event);
            this.eventReported = true;
        }
    }
}
