package com.didi.sdk.foundation.tools;

import android.content.Context;

/**
 * Launches the app's floating window over other apps: the window that its module registers here.
 */
public final class WindowLauncher {

    private static volatile Window window;

    private WindowLauncher() {
    }

    public static void register(Window floatingWindow) {
        // A later register replaces the earlier window; passing null clears it.
        window = floatingWindow;
    }

    /**
     * Does nothing while no window is registered.
     */
    public static void launch(Context context) {
        // Read once, so a register on another thread can't null it between the check and the call.
        Window current = window;
        if (current != null) {
            current.launch(context);
        }
    }

    public interface Window {
        void launch(Context context);
    }
}
