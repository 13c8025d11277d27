package com.didi.sdk.business.core.assistantwindow.api;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Holds the bubble's window over other apps: added once when it is first shown, removed by
 * {@link #destroy()} until it is shown again.
 */
public final class AssistantWindowManager {

    private static final AssistantWindowManager INSTANCE = new AssistantWindowManager();

    private View window;

    private AssistantWindowManager() {
    }

    public static AssistantWindowManager getInstance() {
        return INSTANCE;
    }

    public void attach(View view, WindowManager.LayoutParams params) {
        // A second attach while a view is held is ignored, even for another view; the first view
        // and its params stay.
        if (window == null) {
            windowManager(view).addView(view, params);
            window = view;
        }
    }

    public boolean isAttached() {
        return window != null;
    }

    public void destroy() {
        if (window != null) {
            // The view is removed through the window service of its own context.
            windowManager(window).removeView(window);
            window = null;
        }
    }

    private static WindowManager windowManager(View view) {
        return (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
