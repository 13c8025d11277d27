/*
 * A single instance counts started activities through the callbacks that init registers; only the
 * count's step from 0 to 1 and from 1 to 0 reaches the listeners, as STATE_ACTIVE and
 * STATE_INACTIVE.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the app is in the foreground: it is while at least one of its activities is started.
 * Counts from the activity lifecycle once {@link #init(Application)} has run, and tells the
 * listeners of each change.
 */
public final class AppStateService {

    private static final AppStateService INSTANCE = new AppStateService();

    private final List<AppStateServiceProvider.ForegroundStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Going from page A to page B starts B before stopping A, so the count runs 1, 2, 1 and the
     * listeners hear nothing.
     */
    private int startedActivities;

    private AppStateService() {
    }

    public static AppStateService getInstance() {
        return INSTANCE;
    }

    /**
     * Must run once, before the first activity starts, so that every stop has a counted start.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment tests the old value, so only a start from 0 notifies.
                if (startedActivities++ == 0) {
                    notifyListeners(AppStateServiceProvider.STATE_ACTIVE);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement tests the new value; a rotation stops and then restarts the
                // activity, so listeners hear INACTIVE and then ACTIVE.
                if (--startedActivities == 0) {
                    notifyListeners(AppStateServiceProvider.STATE_INACTIVE);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public boolean isForeground() {
        return startedActivities > 0;
    }

    public void addListener(AppStateServiceProvider.ForegroundStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppStateServiceProvider.ForegroundStateChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * The copy-on-write list is iterated as a snapshot, so a listener may remove itself during the
     * call.
     */
    private void notifyListeners(int state) {
        for (AppStateServiceProvider.ForegroundStateChangeListener listener : listeners) {
            listener.onForegroundStateChanged(state);
        }
    }
}
