/*
 * Reads the signed-in account from the sign-in SDK's store on each call and keeps no copy. When
 * the passport module reports a sign-in or sign-out, it passes the change on to the registered
 * listeners. It also supplies one AppStatus that counts as enabled while someone is signed in and
 * reports app-state changes as active or not.
 */
package com.didi.sdk.business.api;

import com.didi.unifylogin.api.OneLoginApi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in driver, as the sign-in SDK keeps the account, and the listeners told of each
 * sign-in and sign-out.
 */
public final class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    private final List<AccountService.LoginListener> loginListeners = new CopyOnWriteArrayList<>();
    /**
     * getAppStatus returns this same object on every call.
     */
    private final AccountService.AppStatus appStatus = new AccountService.AppStatus() {
        @Override
        public boolean isEnabled() {
            return isLoggedIn();
        }

        @Override
        public void addStatusListener(StatusListener listener) {
            // Each status listener gets its own app-state listener, which nothing here removes;
            // the flag is true only for STATE_ACTIVE.
            AppStateService.getInstance().addListener(state ->
                    listener.onStatusChanged(state == AppStateServiceProvider.STATE_ACTIVE));
        }
    };

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return OneLoginApi.getStore().isLoggedIn();
    }

    /**
     * "" when nobody is signed in.
     */
    public String getUid() {
        return OneLoginApi.getStore().getUid();
    }

    /**
     * Gives the same value as getUid.
     */
    public String getUserId() {
        return getUid();
    }

    public String getPhone() {
        return OneLoginApi.getStore().getPhone();
    }

    public String getTicket() {
        return OneLoginApi.getStore().getToken();
    }

    public AccountService.AppStatus getAppStatus() {
        return appStatus;
    }

    public void addLoginListener(AccountService.LoginListener listener) {
        loginListeners.add(listener);
    }

    public void removeLoginListener(AccountService.LoginListener listener) {
        loginListeners.remove(listener);
    }

    /**
     * Called by the passport module once a sign-in or sign-out is complete.
     */
    public void notifyLoginStateChanged(boolean isLogin) {
        // The copy-on-write list lets a listener remove itself while it is being told.
        for (AccountService.LoginListener listener : loginListeners) {
            listener.onLoginStateChanged(isLogin);
        }
    }
}
