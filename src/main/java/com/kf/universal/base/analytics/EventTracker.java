/*
 * Sends analytics events through the SDK's trackEvent. When PayParamsHolder holds order params, it
 * first adds the order fields from them to the event.
 */
package com.kf.universal.base.analytics;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    public static void trackEvent(String eventId) {
        trackEvent(eventId, null);
    }

    public static void trackEvent(String eventId, Map<String, Object> parameters) {
        // When no params are held, the caller's map goes out unchanged, and that map may be null.
        UniversalPayParams orderInfo = PayParamsHolder.instance.getParams();
        if (orderInfo != null) {
            if (parameters == null) {
                // A map passed in by the caller is written into, not copied, so after the call it
                // holds the order keys too.
                parameters = new HashMap<>();
            }
            parameters.put(AnalyticsConstants.ParamKeys.businessId, orderInfo.bid);
            parameters.put(AnalyticsConstants.ParamKeys.orderId, orderInfo.oid);
            parameters.put(AnalyticsConstants.ParamKeys.orderStatus, orderInfo.orderStatus);
            parameters.put(AnalyticsConstants.ParamKeys.carLevel, orderInfo.carLevel);
            int source = orderInfo.source;
            if (orderInfo.isPrepay) {
                // 单独处理预支付场景的source的值为1
                source = 1;
            }
            // Prepay orders report 1 here whatever value orderInfo.source has.
            parameters.put(AnalyticsConstants.ParamKeys.source, source);
        }

        OmegaSDK.trackEvent(eventId, parameters);
    }
}
