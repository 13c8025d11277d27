/*
 * Implements Tracker by creating EventBuilder instances. Its track method copies the whole params
 * map into a new builder and submits it in one call.
 */
package com.didi.payment.base.hundredsixtyoneqdvnyhbhl;

import android.text.TextUtils;

import java.util.Map;

class OmegaTracker implements Tracker {

    private static final String TAG = "PayOmegaTracker";

    @Override
    public void track(String eventId, Map<String, Object> params) {
        // An empty id or a null map drops the event before any builder is created.
        if (TextUtils.isEmpty(eventId) || params == null) {
            return;
        }

        event(eventId).putAll(params).track();
    }

    @Override
    public SceneTracker createTracker(String pmn, String se, String channelId) {
        return new SceneTracker(pmn, se, channelId);
    }

    @Override
    public EventBuilder event(String eventId) {
        return new EventBuilder(eventId);
    }
}
