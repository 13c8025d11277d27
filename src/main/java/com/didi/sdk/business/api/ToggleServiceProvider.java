package com.didi.sdk.business.api;

/**
 * The toggle service's types under the names that some modules use; {@link AbTestManager} serves
 * them.
 */
public interface ToggleServiceProvider {

    /**
     * The same listener as {@link AbTestModels.ToggleChangedListener}.
     */
    interface OnToggleChangedListener extends AbTestModels.ToggleChangedListener {
    }
}
