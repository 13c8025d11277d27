package com.didi.sdk.business.core.assistantwindow;

import com.didi.sdk.business.core.assistantwindow.adapter.AssistantWindowAdapter;

/**
 * Brings the bubble's window up to date (its size and place) before it is shown again.
 */
final class AssistantWindowStateHelper {

    private final AssistantWindowAdapter adapter;

    AssistantWindowStateHelper(AssistantWindowAdapter adapter) {
        this.adapter = adapter;
    }

    void update() {
        // refresh lays out the window only while it is attached; otherwise it does nothing.
        adapter.refresh();
    }
}
