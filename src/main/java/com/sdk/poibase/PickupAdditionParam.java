/*
 * Carries a user's location fix and a chosen pickup POI and turns them into two request maps.
 * buildParams takes the map from getCommonParams and adds the location fields, a fixed api_version
 * and req_type. buildExtraParams builds its own map holding the POI serialized as a JSON string
 * and, when a PoiSwitches flag is on and UserLocSessionStore holds a non-empty list, that session
 * list. The two maps are built independently, so a request needing both fields must call each
 * method.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.startpoint.StartBubbleInfo;
import com.sdk.poibase.track.UserLocSessionStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *上车点confirm接口参数
 */

public class PickupAdditionParam extends CommonParam {

    /**
     * Stored as float, which keeps about seven significant digits; near a latitude of 40 adjacent
     * float values are 2^-18 apart, roughly 0.0000038 degrees.
     */
    public float userLocLat;
    public float userLocLng;
    public float locAccuracy;
    public String locProvider;
    public double userLocTimestamp;
    public RpcPoi poiInfo;
    public String reqType;

    public static final String BUBBLE_PICKUP_TEXT_KEY = "bubble_pickup_text";

    /**
     * Adds keys to the map returned by getCommonParams and returns that same map; string fields
     * that were never set are put as null values.
     */
    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = getCommonParams(context);
        params.put("api_version", "1.0.1");
        params.put("user_loc_lat", userLocLat);
        params.put("user_loc_lng", userLocLng);
        params.put("loc_accuracy", locAccuracy);
        params.put("loc_provider", locProvider);
        params.put("user_loc_timestamp", userLocTimestamp);
        //额外参数
        params.put("req_type", reqType);
        return params;
    }

    /**
     * 构造附加参数，poi信息以json字符串形式放入
     */
    public HashMap<String, Object> buildExtraParams() {
        HashMap<String, Object> exParams = new HashMap<>();
        exParams.put("poi_info", poiInfoToJson(poiInfo));

        // 轨迹session_id
        String storedUserLocSessionList = UserLocSessionStore.getUserLocSessionList();
        // The key is added only when the switch is on and the stored list is non-empty; otherwise
        // it is absent, not sent as an empty string.
        if (PoiSwitches.isPickUpSessionFront() && !TextUtils.isEmpty(storedUserLocSessionList)) {
            exParams.put("user_loc_session_list", storedUserLocSessionList);
        }

        return exParams;
    }

    /**
     * Three outcomes: a JSON string of the POI's base info and any bubble info, the literal string
     * "NULL" when poi is null or its base info is invalid, or "" when a JSONException is thrown.
     */
    private String poiInfoToJson(RpcPoi poi) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (poi != null && poi.isBaseInfoValid()) {
                RpcPoiBaseInfo baseInfo = poi.base_info;

                // org.json removes a key whose value is null, so a null field such as address does
                // not appear in the output at all.
                jsonObject.put("poi_id", baseInfo.poi_id);
                jsonObject.put("displayname", baseInfo.displayname);
                jsonObject.put("address", baseInfo.address);
                jsonObject.put("addressAll", baseInfo.addressAll);
                jsonObject.put("lat", baseInfo.lat);
                jsonObject.put("lng", baseInfo.lng);
                jsonObject.put("city_id", baseInfo.city_id);
                jsonObject.put("city_name", baseInfo.city_name);
                jsonObject.put("srctag", baseInfo.srctag);
                jsonObject.put("coordinate_type", baseInfo.coordinate_type);
                jsonObject.put("req_search_id", baseInfo.searchId);

                jsonObject.put("walk_distance", baseInfo.walkDistance);
                jsonObject.put("walk_time", baseInfo.walkTime);
                jsonObject.put("confirm_pop_reason", baseInfo.confirmPopReason);
                jsonObject.put("confirm_pop", baseInfo.confirmPop);

                jsonObject.put("text_type", baseInfo.textType);
                jsonObject.put("count_down_time", baseInfo.countDownTime);

                //上车点气泡信息
                if (poi.extend_info != null && poi.extend_info.startBubbleInfo != null) {
                    JSONObject startBubbleJsonObject = new JSONObject();
                    StartBubbleInfo startBubbleInfo = poi.extend_info.startBubbleInfo;
                    startBubbleJsonObject.put("bubble_icon", startBubbleInfo.bubbleIcon);
                    if (startBubbleInfo.bubbleTop != null) {
                        JSONObject bubbleTopJsonObject = new JSONObject();
                        bubbleTopJsonObject.put("content", startBubbleInfo.bubbleTop.content);
                        bubbleTopJsonObject.put("content_color", startBubbleInfo.bubbleTop.contentColor);
                        bubbleTopJsonObject.put("background_color", startBubbleInfo.bubbleTop.backgroundColor);
                        startBubbleJsonObject.put("bubble_top", bubbleTopJsonObject);
                    }

                    if (startBubbleInfo.bubbleBottom != null) {
                        JSONObject bubbleBottomJsonObject = new JSONObject();
                        bubbleBottomJsonObject.put("content", startBubbleInfo.bubbleBottom.content);
                        bubbleBottomJsonObject.put("content_color", startBubbleInfo.bubbleBottom.contentColor);
                        bubbleBottomJsonObject.put("background_color", startBubbleInfo.bubbleBottom.backgroundColor);
                        startBubbleJsonObject.put("bubble_bottom", bubbleBottomJsonObject);
                    }
                    jsonObject.put("start_bubble_info", startBubbleJsonObject);
                }
            } else {
                return "NULL";
            }
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        // Prints the location fields, POI and req type; poiInfo is rendered by RpcPoi's own
        // toString.
        return "PickupAdditionParam{" +
                "userLocLat=" + userLocLat +
                ", userLocLng=" + userLocLng +
                ", locAccuracy=" + locAccuracy +
                ", locProvider='" + locProvider + '\'' +
                ", userLocTimestamp=" + userLocTimestamp +
                ", poiInfo='" + poiInfo + '\'' +
                ", reqType='" + reqType + '\'' +
                '}';
    }
}
