/*
 * Keeps a synchronized set of popup ids marked as shown. Marks are not counted, so an id marked
 * twice is gone after one dismiss, and clear forgets them all.
 */
package com.didi.sdk.foundation.tools;

import java.util.HashSet;
import java.util.Set;

/**
 * Which of the app's popups are showing, by popup id.
 */
public final class PopupStateManager {

    private static final PopupStateManager INSTANCE = new PopupStateManager();

    private final Set<Integer> shown = new HashSet<>();

    private PopupStateManager() {
    }

    public static PopupStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        shown.clear();
    }

    public synchronized void markShown(int popupId) {
        shown.add(popupId);
    }

    public synchronized void markDismissed(int popupId) {
        shown.remove(popupId);
    }
}
