package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridableContainer;

/**
 * Stand-in for the web container library's base of a native module that web pages call (the
 * library can't be had here): a module belongs to the container that created it.
 */
public abstract class BaseHybridModule {

    protected final HybridableContainer mHybridContainer;

    public BaseHybridModule(HybridableContainer container) {
        mHybridContainer = container;
    }
}
