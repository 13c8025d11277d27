package com.didi.unifylogin.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the sign-in SDK's account store: the signed-in account, kept in the app's
 * preferences, and the listeners told of each sign-in and sign-out.
 */
public final class LoginStore {

    private static final LoginStore INSTANCE = new LoginStore();
    private static final String TOKEN = "token";
    private static final String UID = "uid";
    private static final String PHONE = "phone";
    private static final String ROLE = "role";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String USER_NAME = "user_name";

    private SharedPreferences prefs;
    private final List<LoginListeners.LoginListener> loginListeners = new CopyOnWriteArrayList<>();
    private final List<LoginListeners.LoginOutListener> loginOutListeners = new CopyOnWriteArrayList<>();

    private LoginStore() {
    }

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("one_login_store", Context.MODE_PRIVATE);
    }

    /**
     * Signs the phone's account in with a new ticket; its uid is the number that the phone's last
     * 15 digits spell (the phone must hold a digit).
     */
    public String login(String phone) {
        String token = UUID.randomUUID().toString();
        String digits = phone.replaceAll("\\D", "");
        long uid = Long.parseLong(digits.substring(Math.max(0, digits.length() - 15)));
        prefs.edit().putString(TOKEN, token).putString(PHONE, phone).putLong(UID, uid).apply();
        return token;
    }

    public List<LoginListeners.LoginListener> loginListeners() {
        return loginListeners;
    }

    public List<LoginListeners.LoginOutListener> loginOutListeners() {
        return loginOutListeners;
    }

    public void logout() {
        clear();
        for (LoginListeners.LoginOutListener listener : loginOutListeners) {
            listener.onSuccess();
        }
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public boolean isLoggedIn() {
        return prefs.contains(TOKEN);
    }

    public String getToken() {
        return prefs.getString(TOKEN, "");
    }

    public String getUid() {
        return isLoggedIn() ? String.valueOf(prefs.getLong(UID, 0)) : "";
    }

    public void setUid(long uid) {
        prefs.edit().putLong(UID, uid).apply();
    }

    public String getPhone() {
        return prefs.getString(PHONE, "");
    }

    public void setPhone(String phone) {
        prefs.edit().putString(PHONE, phone).apply();
    }

    public int getRole() {
        return prefs.getInt(ROLE, 0);
    }

    public void setRole(int role) {
        prefs.edit().putInt(ROLE, role).apply();
    }

    public void setAccessToken(String accessToken) {
        prefs.edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    public void setUserToken(String userToken) {
        prefs.edit().putString(TOKEN, userToken).apply();
    }

    public void setUserName(String userName) {
        prefs.edit().putString(USER_NAME, userName).apply();
    }

    /**
     * Accounts here are all of the one, phone-number type.
     */
    public int getAccountType() {
        return 1;
    }

    /**
     * The stand-in offers none of the SDK's optional features.
     */
    public boolean isFeatureEnabled(int feature) {
        return false;
    }
}
