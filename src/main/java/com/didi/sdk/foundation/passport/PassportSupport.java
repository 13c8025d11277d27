/*
 * Connects the sign-in SDK to the app's session and preferences once init is called. init starts
 * the SDK on the application context and registers one sign-in and one sign-out listener. On
 * sign-in the listener stores the session's phone and uid, sets the driver role in both the SDK
 * and the driver preferences, logs, and only then notifies the session. On sign-out it clears the
 * IM and driver preferences before notifying. Logger sends each line to BusinessLogger under one
 * tag.
 */
package com.didi.sdk.foundation.passport;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.foundation.passport.hundredsixtyonepwiyysc.DriverInfoPrefs;
import com.didi.sdk.foundation.passport.hundredsixtyonepwiyysc.ImConfigPrefs;
import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk;
import com.didi.unifylogin.api.OneLoginApi;
import com.didi.unifylogin.listener.LoginListeners;

/**
 * The passport module: starts the sign-in SDK, writes the account into the driver and IM
 * preferences on each sign-in, clears them on sign-out, and tells the user session.
 */
public final class PassportSupport {

    /**
     * The single shared instance; the private constructor keeps any other from being made.
     */
    public static final PassportSupport instance = new PassportSupport();

    private final Logger logger = new Logger();

    private PassportSupport() {
    }

    public Logger getLogger() {
        return logger;
    }

    public ContextProviderService getAppProvider() {
        return ContextProviderService.getInstance();
    }

    public void init(Context context) {
        // The listeners below keep this context for as long as the SDK holds them, so they capture
        // the application context rather than the one passed in, which may be an activity.
        Context app = context.getApplicationContext();
        DriverLoginSdk.initSdk(app);
        DriverLoginSdk.addLoginListener(new LoginListeners.LoginListener() {
            @Override
            public void onSuccess(Activity activity, String token) {
                UserSession session = UserSession.getInstance();
                app.getSharedPreferences("imconfig", Context.MODE_PRIVATE).edit()
                        .putString("driver_phone", session.getPhone())
                        .putString("new_driver_id", session.getUid()).apply();
                DriverLoginSdk.setDriverRole(DriverInfoPrefs.ROLE_DRIVER);
                app.getSharedPreferences("driverInfo", Context.MODE_PRIVATE).edit()
                        .putInt(DriverInfoPrefs.DRIVER_ROLE_KEY, DriverInfoPrefs.ROLE_DRIVER).apply();
                logger.info("signed in: " + session.getUid());
                // This runs after the preference writes, so session listeners find the phone, uid
                // and role already stored.
                session.notifyLoginStateChanged(true);
            }

            @Override
            public void onCancel() {
                logger.info("sign-in cancelled");
            }
        });
        OneLoginApi.getFunction().addLoginOutListener(() -> {
            // Both stores are cleared before the session is told, so listeners that hear of the
            // sign-out find them already empty.
            ImConfigPrefs.getInstance(app).clear();
            DriverInfoPrefs.getInstance(app).clearPrefs();
            logger.info("signed out");
            UserSession.getInstance().notifyLoginStateChanged(false);
        });
    }

    public static final class Logger {

        private static final String TAG = "Passport";

        public void info(String msg) {
            BusinessLogger.getInstance().info(TAG, msg);
        }

        public void error(String msg) {
            BusinessLogger.getInstance().error(TAG, msg);
        }
    }
}
