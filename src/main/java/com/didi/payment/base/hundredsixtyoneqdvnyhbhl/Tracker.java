package com.didi.payment.base.hundredsixtyoneqdvnyhbhl;

import java.util.Map;

/**
 * Entry points for event tracking: one-shot events, scene trackers and chained builders.
 */
public interface Tracker {

    /**
     * 快速跟踪一个小事件
     * @param eventId 事件id
     * @param params 事件参数
     */
    void track(String eventId, Map<String, Object> params);

    /**
     * 创建一个SceneTracker
     * @param pmn PMN
     * @param se se
     * @param channelId channelId
     * @return SceneTracker实例
     */
    SceneTracker createTracker(String pmn, String se, String channelId);

    /**
     * 创建事件跟踪
     * @param eventId 事件id
     * @return 事件跟踪器
     */
    EventBuilder event(String eventId);

}
