package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.IToggle;

/**
 * The types of {@link AbTestManager}'s answers.
 */
public final class AbTestModels {

    private AbTestModels() {
    }

    /**
     * Told of a toggle whose value the toggle server changed.
     */
    public interface ToggleChangedListener {
        /**
         * Receives the toggle as read again through getToggle(name) after the change.
         */
        void onToggleChanged(IToggle toggle);
    }
}
