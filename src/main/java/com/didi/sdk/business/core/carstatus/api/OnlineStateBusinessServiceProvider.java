package com.didi.sdk.business.core.carstatus.api;

import com.didi.sdk.business.api.OnlineStateService;

/**
 * The car's online state as the business modules follow it.
 */
public interface OnlineStateBusinessServiceProvider {

    /**
     * Registered with {@link OnlineStateService#addListener}: told when the driver is online;
     * subclasses override what they need.
     */
    abstract class SimpleOnlineStateListener implements OnlineStateService.Listener {

        @Override
        public void onOnlineStateChanged(boolean online, boolean triggeredBySetOnline) {
            // Going offline calls nothing: here onOnlineResult only ever gets true, and
            // onNoticeSetResult is never called.
            if (online) {
                onOnlineResult(true);
            }
        }

        public void onOnlineResult(boolean success) {
        }

        public void onNoticeSetResult(boolean isNoticeSet) {
        }
    }
}
