package com.didi.sdk.business.core.home.api;

import java.util.Collections;
import java.util.List;

/**
 * What happened to the home page: its items were refreshed, or it was shown or hidden.
 */
public final class HomeEvent {

    public static final int REFRESHED = 1;
    public static final int SHOWN = 2;
    public static final int HIDDEN = 3;

    private final int type;
    private final List<HomeItemViewType.ItemData> items;

    public HomeEvent(int type, List<HomeItemViewType.ItemData> items) {
        this.type = type;
        // A null list becomes empty, so getItems never returns null.
        this.items = items != null ? items : Collections.emptyList();
    }

    public int getType() {
        return type;
    }

    /**
     * The home items after a refresh; empty for the other events.
     */
    public List<HomeItemViewType.ItemData> getItems() {
        return items;
    }

    public interface Listener {
        void onHomeEvent(HomeEvent event);
    }
}
