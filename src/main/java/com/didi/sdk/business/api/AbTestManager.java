package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * The business modules' access to remote toggles and their experiments.
 */
public final class AbTestManager {

    private static final AbTestManager INSTANCE = new AbTestManager();

    private AbTestManager() {
    }

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Never null: a toggle that is not configured is off.
     */
    public IToggle getToggle(String name) {
        return Apollo.getToggle(name);
    }
}
