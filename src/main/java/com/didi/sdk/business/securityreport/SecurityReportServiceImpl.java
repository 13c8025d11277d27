/*
 * Implementation of SecurityReportService registered through @ServiceProvider. Each method
 * forwards to the static methods of SecurityReportHelper, so every instance drives the same static
 * SecurityAdapter rather than holding its own state. release, reportCustom and recordTouch are
 * reached only through the EventCallback object returned by getEventCallback.
 */
package com.didi.sdk.business.securityreport;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.SecurityReportService;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(service = SecurityReportService.class)
public class SecurityReportServiceImpl implements SecurityReportService {

    /**
     * Created once per service instance; getEventCallback hands back this same object on every
     * call.
     */
    private final EventCallback eventCallback = new EventCallbackImpl();

    @Override
    public void init(Application ctx) {
        SecurityReportHelper.init(ctx);
    }

    @Override
    public void trackGrabOrderJoin(String payload) {
        SecurityReportHelper.trackGrabOrderJoin(payload);
    }

    @Override
    public void trackGrabOrder(String payload) {
        SecurityReportHelper.trackGrabOrder(payload);
    }

    @Override
    public void trackRefuseOrder(String payload) {
        SecurityReportHelper.trackRefuseOrder(payload);
    }

    @Override
    public void trackSpeedOrder(String payload) {
        SecurityReportHelper.trackSpeedOrder(payload);
    }

    @Override
    public void trackStartCharge(String payload) {
        SecurityReportHelper.trackStartCharge(payload);
    }

    @Override
    public void trackStopCharge(String payload) {
        SecurityReportHelper.trackStopCharge(payload);
    }

    @Override
    public String encryptPayload(String payload) {
        return SecurityReportHelper.encryptPayload(payload);
    }

    @Override
    public EventCallback getEventCallback() {
        return eventCallback;
    }

    /**
     * Static nested class with no link to the outer instance; each of its three methods forwards
     * directly to the matching SecurityReportHelper call.
     */
    static class EventCallbackImpl implements EventCallback {

        @Override
        public void release() {
            SecurityReportHelper.release();
        }

        @Override
        public void reportCustom(String eventId) {
            SecurityReportHelper.reportCustom(eventId);
        }

        @Override
        public void recordTouch(MotionEvent ev) {
            SecurityReportHelper.recordTouch(ev);
        }
    }
}
