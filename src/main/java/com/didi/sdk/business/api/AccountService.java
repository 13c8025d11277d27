package com.didi.sdk.business.api;

/**
 * The driver's account.
 */
public interface AccountService {

    interface LoginListener {
        /**
         * True on sign-in, false on sign-out.
         */
        void onLoginStateChanged(boolean isLogin);
    }

    /**
     * The app's state as the account sees it: enabled while a driver is signed in; its listeners
     * are told of each move of the app to the foreground or the background.
     */
    interface AppStatus {
        boolean isEnabled();

        void addStatusListener(StatusListener listener);

        interface StatusListener {
            /**
             * True on the move to the foreground, false on the move to the background.
             */
            void onStatusChanged(boolean appForeground);
        }
    }
}
