package com.didi.sdk.business.api;

/**
 * The app's foreground state.
 */
public interface AppStateServiceProvider {

    /**
     * Sent when the first activity starts; STATE_INACTIVE when the last started one stops.
     */
    int STATE_ACTIVE = 1;
    int STATE_INACTIVE = 2;

    /**
     * Register with {@link AppStateService#addListener}.
     */
    interface ForegroundStateChangeListener {
        /**
         * @param state {@link #STATE_ACTIVE} or {@link #STATE_INACTIVE}
         */
        void onForegroundStateChanged(int state);
    }
}
