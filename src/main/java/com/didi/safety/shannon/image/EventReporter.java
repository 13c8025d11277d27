/*
 * Reports tracking events by id: callers pass one of these string constants, or any id, to report,
 * which wraps it in a one-entry parameter map and hands it to EventTracker.trackEvent. The class
 * holds no state beyond the constants.
 */
package com.didi.safety.shannon.image;

import com.didi.safety.god.http.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件上报工具
 */
public class EventReporter {

    public static final String EVENT_ID_101023 = "101023";
    public static final String EVENT_ID_101040 = "101040";
    public static final String EVENT_ID_101021 = "101021";

    public static final String EVENT_ID_101001 = "101001";
    public static final String EVENT_ID_101002 = "101002";
    public static final String EVENT_ID_101041 = "101041";
    public static final String EVENT_ID_101042 = "101042";

    public static final String EVENT_ID_101012 = "101012";

    public static final String EVENT_ID_101030 = "101030";
    public static final String EVENT_ID_101033 = "101033";
    public static final String EVENT_ID_101022 = "101022";

    public static final String EVENT_ID_101051 = "101051";
    public static final String EVENT_ID_101010 = "101010";

    public static final String EVENT_ID_101013 = "101013";
    public static final String EVENT_ID_101032 = "101032";
    public static final String EVENT_ID_101036 = "101036";

    public static final String EVENT_ID_101037 = "101037";
    public static final String EVENT_ID_101020 = "101020";
    public static final String EVENT_ID_101024 = "101024";

    public static final String EVENT_ID_101034 = "101034";

    /**
     * 事件上报
     */
    public static void report(String eventId) {
        // A new map is built on each call, so reports share no data; a null eventId is stored as
        // is, since HashMap accepts null values.
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("eventid", eventId);
        EventTracker.trackEvent(eventParams);
    }
}
