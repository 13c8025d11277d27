/*
 * Static wrapper around SecurityAdapter. init gives the adapter a callback that reads phone, uid
 * and ticket from UserSession, then starts it. The six track methods each send one fixed event
 * name with the caller's payload. The remaining methods pass their arguments straight through. The
 * class keeps no state of its own beyond constants. Only init catches exceptions; any exception
 * thrown by the adapter in the other methods reaches the caller.
 */
package com.didi.sdk.business.securityreport;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.api.UserSession;
import com.didi.security.wireless.adapter.SecurityAdapter;
import com.didi.security.wireless.adapter.SecurityCallback;

/**
 * 安全sdk.
 */
public class SecurityReportHelper {

    /**
     * Tag passed to BusinessLogger when init fails.
     */
    private static final String LOG_TAG = "SecurityReportHelper -> ";

    /**
     * Each event name is sent by exactly one track method below; changing a value changes the
     * event name SecurityAdapter receives.
     */
    private static final String EVENT_GRAB_ORDER_JOIN = "event_grab_order_join"; // 加入抢单
    private static final String EVENT_GRAB_ORDER = "event_grab_order"; // 司机抢单
    private static final String EVENT_REFUSE_ORDER = "event_refuse_order"; // 拒单
    private static final String EVENT_SPEED_ORDER = "event_speed_order"; // 加速完单
    private static final String EVENT_START_CHARGE = "event_start_charge"; // 开始计价
    private static final String EVENT_STOP_CHARGE = "event_stop_charge"; // 停止计价

    public static void init(Application ctx) {
        try {
            // The callback calls UserSession.getInstance() anew on every getter call rather than
            // caching values, so each request reads whatever the session holds at that moment.
            SecurityAdapter.init(ctx, new SecurityCallback() {
                @Override
                public String getPhone() {
                    return UserSession.getInstance().getPhone();
                }

                @Override
                public String getUid() {
                    return UserSession.getInstance().getUid();
                }

                @Override
                public String getTicket() {
                    return UserSession.getInstance().getTicket();
                }

                // The init result code is ignored; nothing here reacts to success or failure.
                @Override
                public void onInit(int code) {

                }
            });

            // Inside the same try as init, so start is skipped if init throws.
            SecurityAdapter.start();
        } catch (Exception e) {
            BusinessLogger.getInstance().error(LOG_TAG, "Initialize security SDK error", e);
        }
    }

    public static void trackGrabOrderJoin(String payload) {
        SecurityAdapter.track(EVENT_GRAB_ORDER_JOIN, payload);
    }

    public static void trackGrabOrder(String payload) {
        SecurityAdapter.track(EVENT_GRAB_ORDER, payload);
    }

    public static void trackRefuseOrder(String payload) {
        SecurityAdapter.track(EVENT_REFUSE_ORDER, payload);
    }

    public static void trackSpeedOrder(String payload) {
        SecurityAdapter.track(EVENT_SPEED_ORDER, payload);
    }

    public static void trackStartCharge(String payload) {
        SecurityAdapter.track(EVENT_START_CHARGE, payload);
    }

    public static void trackStopCharge(String payload) {
        SecurityAdapter.track(EVENT_STOP_CHARGE, payload);
    }

    public static void release() {
        SecurityAdapter.release();
    }

    public static void reportCustom(String eventId) {
        SecurityAdapter.reportCustom(eventId);
    }

    public static void recordTouch(MotionEvent event) {
        SecurityAdapter.recordTouch(event);
    }

    /**
     * Returns the adapter's result unchanged, with no local null or empty handling.
     */
    public static String encryptPayload(String payload) {
        return SecurityAdapter.encryptPayload(payload);
    }
}
