package com.didi.sdk.business.core.assistantwindow;

import com.didi.sdk.business.api.UserSession;

/**
 * Starts the assistant bubble's controller once a driver is signed in, at the app's start or at
 * the sign-in.
 */
public final class AssistantWindowInitHelper {

    private AssistantWindowInitHelper() {
    }

    public static void init() {
        if (UserSession.getInstance().isLoggedIn()) {
            AssistantWindowController.getInstance();
        } else {
            // Only a sign-in starts the controller; sign-outs are ignored. The listener is never
            // removed.
            UserSession.getInstance().addLoginListener(loggedIn -> {
                if (loggedIn) {
                    AssistantWindowController.getInstance();
                }
            });
        }
    }
}
