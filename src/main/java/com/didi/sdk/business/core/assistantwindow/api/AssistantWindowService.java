package com.didi.sdk.business.core.assistantwindow.api;

import android.app.Activity;

/**
 * The floating assistant bubble.
 */
public interface AssistantWindowService {

    /**
     * Told whether the bubble was opened; the activity is the app's page in front, or null.
     */
    interface Callback {
        void onShown(Activity current);

        /**
         * Called when the bubble was not opened; the front page is passed all the same.
         */
        void onCancelled(Activity current);
    }
}
