package com.didi.unifylogin.listener;

import android.app.Activity;

/**
 * Stand-in for the sign-in SDK's listeners.
 */
public final class LoginListeners {

    private LoginListeners() {
    }

    public interface LoginListener {
        /**
         * @param token the ticket of the account that signed in
         */
        void onSuccess(Activity activity, String token);

        void onCancel();
    }

    public interface LoginOutListener {
        void onSuccess();
    }

    public interface ModifyPhoneListener {
        void onFail();

        void onSuccess(Activity activity);
    }

    public interface ModifyPasswordListener {
        void onFail();

        void onSuccess(Activity activity);
    }
}
