package com.didi.payment.base.hundredsixtyoneqdvnyhbhl;

import android.text.TextUtils;

import com.didi.payment.base.log.PayLogger;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class EventBuilder {

    private String eventId;

    /**
     * Keys are unique, so putting a key again overwrites its earlier value.
     */
    private Map<String, Object> params = new HashMap<>();

    protected EventBuilder(String eventId) {
        this.eventId = eventId;
    }

    /**
     * 设置PMN
     * @param pmn PMN
     * @return self
     */
    public EventBuilder withPmn(String pmn) {
        return put("pmn", pmn);
    }

    /**
     * 设置se
     * @param se se
     * @return self
     */
    public EventBuilder withSe(String se) {
        return put("se", se);
    }

    /**
     * 添加自定义参数，key或value为空时忽略
     * @param key k
     * @param value v
     * @return self
     */
    public EventBuilder put(String key, Object value) {
        // Null keys or values are dropped silently, so optional fields can be chained without
        // checks.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * 添加自定义参数，布尔值记为1或0
     * @param key k
     * @param value v
     * @return self
     */
    public EventBuilder put(String key, boolean value) {
        // Booleans are stored as 1 or 0, so true becomes 1 in the event.
        params.put(key, value ? 1 : 0);
        return this;
    }

    /**
     * 添加所有自定义参数
     * @param map 自定义参数
     * @return self
     */
    public EventBuilder putAll(Map<String, Object> map) {
        if (map != null) {
            // Unlike put, entries from the map are copied without null filtering.
            params.putAll(map);
        }
        return this;
    }

    /**
     * 提交事件跟踪
     */
    public void track() {
        // An event without an id is never sent.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        // Only logs; the event is still passed to the SDK even before init.
        if (!OmegaConfig.IS_INIT) {
            PayLogger.log("PayBase",
                    "PayTracker", "Omega not init.");
        }
        OmegaSDK.trackEvent(eventId, params);
    }
}
