/*
 * Process-wide singleton over the private "performance" SharedPreferences file, with typed getters
 * and putters. Every put or clear is committed at once through one shared editor.
 */
package com.didi.tools.performance.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SpCache {

    public static final String PREFS_NAME = "performance";
    public static final String PAGE_SPEED_ENABLE = "page_speed_enable";
    public static final String LAUNCH_SPEED_ENABLE = "launch_speed_enable";
    public static final String NET_CONFIG = "net_config";


    private Context context;
    private SharedPreferences preferences;
    /**
     * One editor made in the constructor serves every write, and each write method commits
     * straight after staging its change.
     */
    private SharedPreferences.Editor editor;


    private SpCache(Context context) {
        this.context = context;

        preferences = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    private static volatile SpCache INSTANCE;

    /**
     * Double-checked locking on the volatile INSTANCE. Only the context from the first call is
     * kept; later context arguments are ignored.
     */
    public static SpCache getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (SpCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SpCache(context);
                }
            }
        }
        return INSTANCE;
    }

    public void putString(String key, String value) {
        // A null or empty value removes the key instead of storing it, so getString then returns
        // the caller's default; e.g. putString(NET_CONFIG, "") followed by getString(NET_CONFIG,
        // "x") gives "x".
        if (!TextUtils.isEmpty(value))
            editor.putString(key, value);
        else
            editor.remove(key);
        commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        commit();
    }

    public void clear() {
        editor.clear();
        commit();
    }

    private void commit() {
        // commit writes to storage synchronously on the calling thread before returning.
        editor.commit();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        commit();
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        commit();
    }

    public long getLong(String key, long def) {
        return preferences.getLong(key, def);
    }

}
