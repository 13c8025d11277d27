package com.sdk.poibase.track;

import android.content.Context;

import com.didi.sdk.business.api.ContextProviderService;

/**
 * The sessions of the user's location track, kept in the app's preferences as the list that the
 * pick-up requests send.
 */
public final class UserLocSessionStore {

    /**
     * Package-private, so that classes of this package can share the same file and key.
     */
    static final String PREFS = "poi_user_loc_session";
    static final String KEY = "user_loc_session_list";

    private UserLocSessionStore() {
    }

    /**
     * Empty when no session is kept.
     */
    public static String getUserLocSessionList() {
        Context context = ContextProviderService.getInstance().getAppContext();
        // Returns an empty string, never null, when nothing is kept.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
