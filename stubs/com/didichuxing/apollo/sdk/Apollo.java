package com.didichuxing.apollo.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Stand-in for the toggle SDK. Its toggles come from the settings file apollo_toggles.json: the
 * copy in the app's files folder, where the SDK keeps what its server sent, or else the one that
 * ships in the app's assets. The file maps each toggle name to {"allow": bool, "params": {...}};
 * a toggle it does not name is off.
 */
public final class Apollo {

    static final String FILE = "apollo_toggles.json";

    private static Context context;

    private Apollo() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Toggle getToggle(String name) {
        return getToggle(name, false);
    }

    /**
     * @param defaultAllow the answer when the settings do not name the toggle
     */
    public static Toggle getToggle(String name, boolean defaultAllow) {
        JSONObject toggle = toggles().optJSONObject(name);
        if (toggle == null) {
            return new Toggle(name, defaultAllow, null);
        }
        return new Toggle(name, toggle.optBoolean("allow"), toggle.optJSONObject("params"));
    }

    private static JSONObject toggles() {
        if (context == null) {
            return new JSONObject();
        }
        File cached = new File(context.getFilesDir(), FILE);
        try (InputStream in = cached.exists() ? new FileInputStream(cached) : context.getAssets().open(FILE)) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
