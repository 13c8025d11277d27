/*
 * Static front for the login library: each method forwards to OneLoginApi's action, store, profile
 * or function objects, or to LoginStore and LoginUtils directly, adding no state of its own.
 * Methods that open screens or edit the account pass the context through resolveContext, so a null
 * falls back to the application context; startLoginActivity and initSdk pass it unchanged. Both
 * login starters catch SecurityException and only log it. The phone and password editors adapt the
 * library listeners to SuccessCallback and report success only.
 */
package com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.foundation.passport.PassportSupport;
import com.didi.unifylogin.api.OneLoginApi;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginUtils;

public class DriverLoginSdk {
    public DriverLoginSdk() {
    }

    public static void startLoginForResult(Context context, int requestCode) {
        try {
            OneLoginApi.getAction().startLoginForResult(resolveContext(context), requestCode);
        } catch (SecurityException e) {
            // A refused activity start is logged and not rethrown, so the caller gets no signal
            // that login did not open.
            PassportSupport.instance.getLogger().error("java.lang.SecurityException: Not allowed to start new login activity!");
        }

    }

    public static void startLogin(Context context) {
        try {
            OneLoginApi.getAction().startLogin(resolveContext(context));
        } catch (SecurityException e) {
            PassportSupport.instance.getLogger().error("java.lang.SecurityException: Not allowed to start new login activity!");
        }

    }

    public static void startAuthFlow(Context context) {
        // Unlike the login starters, nothing is caught here, so exceptions reach the caller.
        OneLoginApi.getAction().startAuthFlow(resolveContext(context));
    }

    public static void logout() {
        LoginStore.getInstance().logout();
    }

    public static int getAccountType() {
        return OneLoginApi.getStore().getAccountType();
    }

    public static boolean isLoggedIn() {
        return OneLoginApi.getStore().isLoggedIn();
    }

    public static void setPhone(String phone) {
        try {
            OneLoginApi.getStore().setPhone(phone);
        } catch (Exception e) {
            // Any failure is logged at info level, phone included, and swallowed.
            PassportSupport.instance.getLogger().info("handleRegisterFromPassenger set phone fail, phone:" + phone);
        }

    }

    public static void setDriverRole(int driverRole) {
        LoginStore.getInstance().setRole(driverRole);
    }

    public static void setAccessToken(String accessToken) {
        LoginStore.getInstance().setAccessToken(accessToken);
    }

    public static void setUserToken(String userToken) {
        LoginStore.getInstance().setUserToken(userToken);
    }

    public static void setUid(long uid) {
        LoginStore.getInstance().setUid(uid);
    }

    public static void clearCache() {
        LoginUtils.clearCache();
    }

    public static String getLoginActivityName() {
        return OneLoginActivity.class.getName();
    }

    public static void updatePhone(Context context, final SuccessCallback successCallback) {
        PassportSupport.instance.getLogger().info("start update phone number!");
        OneLoginApi.getAction().updatePhone(resolveContext(context), new LoginListeners.ModifyPhoneListener() {
            // Failures are dropped: the caller's callback hears only about success.
            @Override
            public void onFail() {
            }

            @Override
            public void onSuccess(Activity activity) {
                PassportSupport.instance.getLogger().info("driver login sdk update phone number success!");
                // The callback is optional; with null, the success is just logged.
                if (successCallback != null) {
                    successCallback.onSuccess(activity);
                }

            }
        });
    }

    public static void updatePassword(Context context, final SuccessCallback successCallback) {
        PassportSupport.instance.getLogger().info("start update password!");
        OneLoginApi.getAction().updatePassword(resolveContext(context), new LoginListeners.ModifyPasswordListener() {
            @Override
            public void onFail() {
            }

            @Override
            public void onSuccess(Activity activity) {
                PassportSupport.instance.getLogger().info("driver login sdk update password success!");
                if (successCallback != null) {
                    successCallback.onSuccess(activity);
                }

            }
        });
    }

    public static void setUserName(String userName) {
        // Null or empty names are skipped, leaving the stored profile name unchanged.
        if (!TextUtils.isEmpty(userName)) {
            OneLoginApi.getProfile().setUserName(userName);
        }

    }

    public static void initSdk(Context context) {
        OneLoginApi.getFunction().init(context);
    }

    public static boolean isFeatureEnabled(int feature) {
        return OneLoginApi.getStore().isFeatureEnabled(feature);
    }

    public static void addLoginListener(LoginListeners.LoginListener listener) {
        OneLoginApi.getFunction().addLoginListener(listener);
    }

    public static void startLoginActivity(Context context, int type) {
        // The context goes to the library as given, without the null fallback used by the other
        // screen starters.
        OneLoginApi.getAction().startLoginActivity(context, type);
    }

    // Uses the application context when no context is given.
    private static Context resolveContext(Context context) {
        // Relies on PassportSupport.instance already having an app provider when context is null.
        return context != null ? context : PassportSupport.instance.getAppProvider().getAppContext();
    }

    /**
     * Receives the activity the library reports when a phone or password change succeeds.
     */
    public interface SuccessCallback {
        void onSuccess(Activity activity);
    }
}
