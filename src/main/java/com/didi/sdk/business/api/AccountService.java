package com.didi.sdk.business.api;

/**
 * The driver's account.
 */
public interface AccountService {

    interface LoginListener {
        void onLoginStateChanged(boolean isLogin);
    }
}
