package com.didi.sdk.business.core.msg.api.config;

import com.didi.sdk.business.core.msg.api.model.PagerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the message centre keeps in memory: its tabs.
 */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private List<PagerInfo.Tab> tabCache;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Never null: empty when no tabs are kept.
     */
    public List<PagerInfo.Tab> getTabCache() {
        // The empty list is new on each call and not kept, so adding to it stores nothing.
        return tabCache != null ? tabCache : new ArrayList<>();
    }

    public void setTabCache(List<PagerInfo.Tab> tabs) {
        // The list is held as given, so later changes to it show in getTabCache; null clears the
        // tabs.
        tabCache = tabs;
    }
}
