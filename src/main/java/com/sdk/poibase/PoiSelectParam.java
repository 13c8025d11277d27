/*
 * Bundles what a POI selection flow needs: query, start, end and waypoint points, a city list,
 * recommended POIs, display flags and callbacks. buildParams takes the common map and adds the
 * token and user id read from the user-info callback, plus is_search when it is positive. clone
 * and copyParam make a shallow copy, so the copy shares point pairs, lists and callbacks with the
 * original. The class also declares scene-name strings and integer scene codes.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.StationInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *描述: 地址选择参数
 */
public class PoiSelectParam<A, C> extends CommonParam implements Cloneable {

    public String requestScene;//请求场景
    public String query;
    public String searchHint; //search界面文案提示
    public PoiSelectPointPair startPoiAddressPair;//开始地
    public PoiSelectPointPair endPoiAddressPair;//结束地
    @ManagerCallbackAnnotation
    public LocationCallback managerCallback;
    @GetUserInfoAnnotation
    public UserInfoCallback getUserInfoCallback;//获取userInfo
    public SearchTextCallback searchTextCallback;
    /**
     * Element type is the generic C; the setter stores the given list reference and the getter
     * returns it as is, without copying.
     */
    private ArrayList<C> cities;
    public int city_id;//请求城市id
    public String city_name;
    public ArrayList<RpcPoi> recommends;
    public FenceInfo recFenceInfo;
    public String departure_time;//预约时间
    public int requestPageNum;
    public StationInfo stationInfo;
    public boolean isShowStationInfo;
    public int entranceDepartureConfirmPageType;
    public boolean isNeedEnableClickCityTopTab;
    public String confirmEntrancePage;

    public String primaryId;

    public String entrancePageId;
    public int selectTime;
    public CommonAddressControlType commonAddressControlType;// 常用地址 业务对接类型、受控制标识类型等
    public int headerShowType;
    public String mansearch;
    public String assist;
    public CommonAddressCallback commonAddressCallback;// 常用地址回调

    public boolean isUseStationCardInConfirmPage = true;//确认页是否使用站点卡片
    public boolean isUseStyleWithV5ForConfirmPage = false;
    @Deprecated
    public boolean isDispalyDestinationMapEntrance = false;//search页开屏是否展示地图选点入口
    public boolean isDispalyDestinationMapEntranceV6 = false;//search页开屏是否展示地图选点入口
    public int addressType = 1;
    public String order_type = "0";
    public String businessType = "";
    public int isHomeAndCompanySet = 0;
    public String currentTraceId = "";
    public String textSearchSessionID = ""; //文本搜索的session id
    public boolean showSelectCity = true;
    public boolean canSelectCity = true;
    public boolean isSearchCityMode = false;
    public boolean showCommonAddress = true;
    public float fontScale = 0f;
    public boolean isCrossCity = false; //是否跨城
    public boolean showAllCity = false;
    public boolean hideHomeCompany = false; //是否隐藏 家 和 公司 显示
    public boolean isShowCommonAddress = false;
    public boolean isShowLocation = false;
    public String wifiInfor;//定位wifi信息
    /**
     * Starts at defaultPlaceType, 8, declared further down; it is a compile-time constant, so
     * declaring it later does not affect this initializer.
     */
    public int placeType = defaultPlaceType;
    public int isNeedCommon = 0;
    public String flightNo;
    public String is_test;// test环境
    public String is_no_cache;//禁用缓存
    public boolean isDisplayTrafficReport = true;
    public boolean isShowCityIndexControlView = true;

    public boolean isConfirmed = false;//是否已进入confirm

    /**
     * Starts as an empty list so waypoints can be added without a null check; a shallow copy
     * shares this same list object.
     */
    public ArrayList<WayPointDataPair> wayPointDataPairList = new ArrayList<>();//途径点集合

    public boolean isShowWayPointNewGuidebubble = false;//是否显示途径点新手引导气泡
    public boolean isShowWayPointCompleteButton = false;//是否显示途径点完成按钮
    public boolean isShowTipsInDepartureConfirmPage = false;//出发地确认页是否显示提示

    public boolean showAddressSwitch = true; // 是否显示地址切换开关
    public boolean isSupportRespectOldMode = false; // 是否支持尊老模式

    //是否开始搜索poi，大于0时作为is_search参数上传
    public int isSearch = 0;

    public @interface SelectSourceAnnotation {

    }

    /**
     * Delegates to copyParam, so a failed clone yields null instead of an exception.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyParam();
    }

    public void setCities(ArrayList<C> cities) {
        this.cities = cities;
    }

    public ArrayList<C> getCities() {
        return cities;
    }

    /**
     * True only when the pair exists and its POI has valid base info; a pair whose rpcPoi is null
     * counts as having no start point.
     */
    public boolean hasStartPoint() {
        return startPoiAddressPair != null && startPoiAddressPair.hasRpcPoi();
    }

    public boolean hasEndPoint() {
        return endPoiAddressPair != null && endPoiAddressPair.hasRpcPoi();
    }

    /**
     * 浅拷贝对象
     *
     * @return 拷贝出的参数，失败时为null
     */
    public PoiSelectParam copyParam() {
        PoiSelectParam copy = null;
        try {
            // Object.clone copies field values only, so the copy shares point pairs, lists,
            // recommends and callbacks; replace them in the copy rather than mutating them to keep
            // the original unchanged. It succeeds because this class implements Cloneable.
            copy = (PoiSelectParam) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    /**
     * token and user_id are added only when the callback exists and returns a non-empty value;
     * each getter is called twice, once to test and once to store, so its value should not change
     * between the calls.
     */
    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = getCommonParams(context);

        if (getUserInfoCallback != null) {
            if (!TextUtils.isEmpty(getUserInfoCallback.getToken())) {
                params.put("token", getUserInfoCallback.getToken());
            }

            if (!TextUtils.isEmpty(getUserInfoCallback.getUserId())) {
                params.put("user_id", getUserInfoCallback.getUserId());
            }
        }

        if (isSearch > 0) {
            params.put("is_search", isSearch);
        }
        return params;
    }

    /**
     * 获取用户id
     *
     * @return 用户id，无回调时为空串
     */
    public String getUserId() {
        // Unlike buildParams, this applies no emptiness check: it returns whatever the callback
        // gives, and returns "" only when there is no callback.
        return getUserInfoCallback != null ? getUserInfoCallback.getUserId() : "";
    }

    /**
     * Returns a new mutable map on every call.
     */
    public HashMap<String, Object> createEmptyMap() {
        return new HashMap<>();
    }

    /**
     * SOURCE retention means these marker annotations are dropped at compile time and have no
     * runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ManagerCallbackAnnotation {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GetUserInfoAnnotation {
    }

    private static final long serialVersionUID = 1743290509223551494L;
    public static final int defaultPlaceType = 8;
    //PoiSelectParam中常量key
    public static final String extraAddressParam = "ExtraAddressParam";//poi搜索页的其他关键参数
    //请求页面场景常量key
    public static final String homepageScene = "homepage";//首页
    public static final String homepageNoMapScene = "homepage_nomap";
    public static final String confirmPageScene = "confirmpage";//确认页
    public static final String sfcHomepageScene = "sfchomepage";
    public static final String sfcConfirmPageScene = "sfcconfirmpage";
    public static final String bookScene = "book";//预约
    public static final String addressScene = "address";//地址列表
    public static final String callCarScene = "call_car";//立即招车
    public static final String pinchecheScene = "pincheche";//拼车
    public static final String homeScene = "home";//家
    public static final String companyScene = "company";//公司
    public static final String changeScene = "change";//切换地址
    public static final String intercityCarpoolScene = "intercity_carpool";//跨城拼车
    public static final String smallMapHomepageScene = "smallmaphomepage";//小图首页
    public static final String indvPickupScene = "indvpickup";//独立上车点
    public static final String indvDestinationScene = "indvdestination";//独立目的地
    public static final String yueGangScene = "yuegang";
    public static final String waypointScene = "waypoint";//途径点

    public static final String disableCarScene = "disable_car";
    public static final String tripAssistantScene = "trip_assistant";// 行程助手
    public static final String babyCarScene = "baby_car";// 带娃车
    public static final String pickAirportScene = "pick_airport";// 接机


    public static final String dropAirportScene = "drop_ariport";// 送机


    public static final String airportDestinationScene = "airport_destination";

    public static final String businessCarScene = "business_car";// 商务车

    public static final String selectDropoffMapScene = "select_dropoff_map";

    public static final String pickupConfirmScene = "pickupconfirm";// 多上车点场景

    public static final String pickupConfirmListScene = "pickupconfirm_list";

    public static final String dropoffConfirmScene = "dropoff_confirm";// 多目的地场景

    public static final String dropoffConfirmListScene = "dropoff_confirm_list";

    /**
     * Several names share a value, e.g. sceneCodeOneA through sceneCodeOneF are all 1, so a
     * comparison or switch on the int cannot tell them apart; the values span 0 to 5.
     */
    public static final int sceneCodeZero = 0;
    public static final int sceneCodeOneA = 1;
    public static final int sceneCodeOneB = 1;
    public static final int sceneCodeOneC = 1;
    public static final int sceneCodeOneD = 1;
    public static final int sceneCodeOneE = 1;
    public static final int sceneCodeOneF = 1;
    public static final int sceneCodeTwoA = 2;
    public static final int sceneCodeTwoB = 2;
    public static final int sceneCodeTwoC = 2;
    public static final int sceneCodeTwoD = 2;
    public static final int sceneCodeTwoE = 2;
    public static final int sceneCodeThree = 3;
    public static final int sceneCodeThreeB = 3;
    public static final int sceneCodeThreeC = 3;
    public static final int sceneCodeFour = 4;
    public static final int sceneCodeFourB = 4;
    public static final int sceneCodeFourC = 4;
    public static final int sceneCodeFive = 5;
}
