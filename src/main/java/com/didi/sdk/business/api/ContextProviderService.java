package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Hands out the application context and the activity currently in front, tracked from the
 * activity lifecycle once {@link #init(Application)} has run.
 */
public final class ContextProviderService {

    private static final ContextProviderService INSTANCE = new ContextProviderService();

    private Application app;
    /**
     * Written only from the lifecycle callbacks on the main thread.
     */
    private Activity currentActivity;

    private ContextProviderService() {
    }

    public static ContextProviderService getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on create as well as on resume, so an activity is current from its onCreate,
                // before it is resumed.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the current one. Closing a top
                // screen resumes the one below before the top is destroyed, so that one is already
                // current and stays.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * The activity last created or resumed, or null once it is destroyed.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The current activity, or the application when there is none.
     */
    public Context getContext() {
        // Null before init, when neither is set.
        return currentActivity != null ? currentActivity : app;
    }

    public Context getAppContext() {
        // Null before init.
        return app;
    }
}
