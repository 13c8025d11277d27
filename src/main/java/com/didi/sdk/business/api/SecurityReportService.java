package com.didi.sdk.business.api;

import android.app.Application;
import android.view.MotionEvent;

import com.didichuxing.foundation.spi.annotation.ServiceInterface;

/**
 * The security SDK's reports: its start, the order and charge events, the pages' touches, and
 * payloads encrypted for the back-end. Found through the service loader.
 */
@ServiceInterface
public interface SecurityReportService {

    void init(Application application);

    void trackGrabOrderJoin(String payload);

    void trackGrabOrder(String payload);

    void trackRefuseOrder(String payload);

    void trackSpeedOrder(String payload);

    void trackStartCharge(String payload);

    void trackStopCharge(String payload);

    String encryptPayload(String payload);

    EventCallback getEventCallback();

    interface EventCallback {
        void release();

        void reportCustom(String eventId);

        void recordTouch(MotionEvent event);
    }
}
