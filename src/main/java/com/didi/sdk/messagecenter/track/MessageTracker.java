/*
 * Reports message-center events to the Omega analytics SDK. Each of the four public track methods
 * picks one event name and passes its TrackParams holder to a shared builder. The builder flattens
 * the holder into a key-value map, falls back to reading the business id from a JSON string when
 * the numeric id is 0, adds trace ids when present, then sends and logs the event. The parse
 * helpers turn JSON strings into a map, a p_id string or a TraceInfo, and swallow parse errors by
 * returning null, an empty string or a partly empty object.
 */
package com.didi.sdk.messagecenter.track;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTracker {

    /**
     * Map keys sent with every event; the three trace keys below are added only when a TraceInfo
     * is attached.
     */
    private static final String KEY_MSG_ID = "msg_id";
    private static final String KEY_BUSINESS_ID = "business_id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_APP_TYPE = "app_type";
    private static final String KEY_REQ_ID = "req_id";
    private static final String KEY_WORKFLOW_ID = "workflow_id";
    private static final String KEY_SCENE_ID = "scene_id";



    /**
     * Event names handed to OmegaSDK.trackEvent, one per public track method.
     */
    public static final String EVENT_PUSH_ARRIVE = "msg_push_arrive";
    public static final String EVENT_PULL_SUCCESS = "msg_pull_success";
    public static final String EVENT_REMIND_SW = "msg_remind_sw";
    public static final String EVENT_REMIND_CK = "msg_remind_ck";

    public static void trackPushArrive(TrackParams trackParams) {
        track(EVENT_PUSH_ARRIVE, trackParams);
    }

    public static void trackPullSuccess(TrackParams trackParams) {
        track(EVENT_PULL_SUCCESS, trackParams);
    }

    public static void trackRemindSw(TrackParams trackParams) {
        track(EVENT_REMIND_SW, trackParams);
    }

    public static void trackRemindCk(TrackParams trackParams) {
        track(EVENT_REMIND_CK, trackParams);
    }

    /**
     * trackParams must not be null, since its fields are read directly; a null holder throws
     * NullPointerException here.
     */
    private static void track(String event, TrackParams trackParams) {
        track(event, trackParams.msgId, trackParams.businessId, trackParams.businessJson, trackParams.source, trackParams.appType, trackParams.type, trackParams.traceInfo);
    }

    /**
     * remindType is recorded under the "type" key, so a holder left at its default reports
     * TYPE_UNSET, -1.
     */
    private static void track(String event, String msgId, int businessId, String businessJson, String source, String appType, int remindType, TraceInfo traceInfo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(KEY_BUSINESS_ID, businessId);
        params.put(KEY_MSG_ID, msgId);
        params.put(KEY_TYPE, remindType);

        // businessId未解析时，尝试解析businessJson
        if (businessId == 0) {
            // Example: businessId 0 with businessJson {"business_id":260} records 260; if the JSON
            // gives nothing, 0 is recorded.
            businessId = parseBusinessId(businessJson);
        }
        // Replaces the value put under the same key above, so the event carries the possibly
        // resolved id.
        params.put(KEY_BUSINESS_ID, businessId);
        params.put(KEY_SOURCE, source);
        params.put(KEY_APP_TYPE, appType);

        // Without trace info the req_id, workflow_id and scene_id keys are absent rather than
        // mapped to null.
        if(traceInfo != null) {
            params.put(KEY_REQ_ID, traceInfo.reqId);
            params.put(KEY_WORKFLOW_ID, traceInfo.workflowId);
            params.put(KEY_SCENE_ID, traceInfo.sceneId);
        }

        OmegaSDK.trackEvent(event, "", params);
        LogUtils.d("TrackUtil#track event=" + event + ", msgId=" + msgId
                + ", businessId=" + businessId
                + ", source=" + source + ", appType=" + appType + ", remindType=" + remindType);
    }

    /**
     * @param businessJson 业务 JSON，先读取 businessid，为 0 时读取 business_id
     * @return 返回businessId或0
     */
    private static int parseBusinessId(String businessJson) {
        if (TextUtils.isEmpty(businessJson)) {
            return 0;
        }
        try {
            JSONObject businessJsonObj = new JSONObject(businessJson);
            // optInt also converts numeric strings, so {"businessid":"0","business_id":7} yields
            // 7; a 0 under businessid always falls through to business_id.
            int businessId = businessJsonObj.optInt("businessid", 0);
            if (businessId == 0) {
                businessId = businessJsonObj.optInt("business_id", 0);
            }
            return businessId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    // 把 JSON 对象转 map，读取失败时返回 null
    public static HashMap<String, Object> toMap(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Values are stored as get returns them, so nested JSONObject or JSONArray values are not
        // converted, and HashMap keeps no key order.
        Iterator<String> iterator = jsonObject.keys();
        HashMap<String, Object> map = new HashMap<>();
        if (iterator != null) {
            try {
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    map.put(key, jsonObject.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A failure partway through discards the keys already copied and returns null.
                return null;
            }
        }
        return map;
    }

    /**
     * Returns "" both when p_id is missing and when the text cannot be parsed at all.
     */
    public static String parsePId(String pIdJson) {
        try {
            JSONObject pIdObj = new JSONObject(pIdJson);
            return pIdObj.optString("p_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Always returns an object; if parsing throws, all four fields stay null, while a parsed
     * object missing a key gets "" for it.
     */
    public static TraceInfo parseTraceInfo(String traceInfoJson) {
        TraceInfo traceInfo = new TraceInfo();
        try {
            JSONObject traceInfoObj = new JSONObject(traceInfoJson);
            traceInfo.pId = traceInfoObj.optString("p_id", "");
            traceInfo.reqId = traceInfoObj.optString("req_id", "");
            traceInfo.workflowId = traceInfoObj.optString("workflow_id", "");
            traceInfo.sceneId = traceInfoObj.optString("scene_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return traceInfo;
    }


    /**
     * Only reqId, workflowId and sceneId are sent by track; pId is parsed but not included in
     * events.
     */
    public static class TraceInfo {
        public String pId;
        public String reqId;
        public String workflowId;
        public String sceneId;
    }

    public static class TrackParams {

        /**
         * TYPE_UNSET is the default for type, so holders whose type is never set report -1.
         */
        public static final int TYPE_UNSET = -1;
        public static final int TYPE_NONE = 0;
        public static final int TYPE_SET = 1;
        public String msgId;
        public int businessId;
        public String businessJson;
        public int type = TYPE_UNSET;
        public String source;
        public String appType;
        public TraceInfo traceInfo;
    }
}
