package com.peltelin.driver;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.EditText;

import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Toggle;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import backend.BackendServer;

/**
 * Starts the launcher activity that the manifest names, in the application Robolectric made from
 * the manifest.
 */
public final class Launcher {

    /**
     * Controllers in the order they were started. closeAll takes them from the end.
     */
    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    private Launcher() {
    }

    /**
     * Waits up to 5 s, running the main thread's queue, until the condition holds.
     */
    public static void await(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        // A wall-clock deadline, 5000 ms from now.
        long deadline = System.currentTimeMillis() + 5000;
        // Checked before any waiting, so a condition that already holds returns without running
        // the queue.
        while (!done.getAsBoolean()) {
            org.junit.Assert.assertTrue(what, System.currentTimeMillis() < deadline);
            // The pause gives background threads, such as network calls, time to finish. idle then
            // runs what they posted to the main thread.
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /**
     * Puts the toggles (each name to {"allow": bool, "params": {...}}) on the toggle server and
     * waits until the app has fetched them.
     */
    public static void toggles(String json) throws Exception {
        JSONObject toggles = new JSONObject(json);
        for (Iterator<String> names = toggles.keys(); names.hasNext(); ) {
            String name = names.next();
            BackendServer.get().setToggle(name, toggles.getJSONObject(name));
        }
        Apollo.refresh();
        await("toggles not fetched", () -> {
            for (Iterator<String> names = toggles.keys(); names.hasNext(); ) {
                String name = names.next();
                Toggle toggle = Apollo.getToggle(name);
                // Null for a toggle given without params. In that case only allow is compared.
                JSONObject params = toggles.optJSONObject(name).optJSONObject("params");
                // A missing allow counts as false.
                if (toggle.allow() != toggles.optJSONObject(name).optBoolean("allow")) return false;
                for (Iterator<String> keys = params == null ? Collections.emptyIterator() : params.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Params are compared as strings, with "" when the app has none. A JSON 1
                    // matches "1", and "0.9, 1.0" must match exactly.
                    if (!params.opt(key).toString().equals(toggle.getExperiment().getParam(key, ""))) return false;
                }
            }
            return true;
        });
    }

    /**
     * Takes every activity launched so far through to destroyed, as leaving the app does.
     */
    public static void closeAll() {
        // Newest first, as a back stack unwinds. Each one is removed as it is closed, so the list
        // ends empty.
        for (int i = LAUNCHED.size() - 1; i >= 0; i--) {
            LAUNCHED.remove(i).close();
        }
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch() throws ClassNotFoundException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Finds the manifest's launcher activity for this package. The intent then names it, so
        // the start is explicit.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, info.activityInfo.name);
        return launch((Class<Activity>) Class.forName(info.activityInfo.name), intent);
    }

    /**
     * Signs the phone in on the sign-in SDK's login screen, as the driver would.
     */
    public static void signIn(String phone) throws ClassNotFoundException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent login = new Intent().setClassName(app, DriverLoginSdk.getLoginActivityName());
        // the screen below is paused while the login screen is in front, and comes back after it
        ActivityController<?> below = LAUNCHED.isEmpty() ? null : LAUNCHED.get(LAUNCHED.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller =
                launch(Class.forName(DriverLoginSdk.getLoginActivityName()).asSubclass(Activity.class), login);
        // In the login screen's form, the first child takes the phone and the second submits.
        ViewGroup form = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(phone);
        form.getChildAt(1).performClick();
        // Closed here and dropped from LAUNCHED, so that closeAll does not close it a second time.
        LAUNCHED.remove(controller);
        controller.close();
        if (below != null) {
            below.resume();
        }
    }

    /**
     * Starts an activity of the app's, as another screen of the app would.
     */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so it is visible. Adding it
        // to LAUNCHED lets closeAll destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        LAUNCHED.add(controller);
        return controller;
    }
}
