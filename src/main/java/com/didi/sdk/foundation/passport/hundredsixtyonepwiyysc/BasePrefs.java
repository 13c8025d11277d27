/*
 * Wraps one Android SharedPreferences file whose name a subclass supplies. It offers typed reads
 * that fall back to a caller-given default, and a clear that empties the whole file. The
 * constructor opens the file and one editor once, and every later call goes through those two
 * fields.
 */
package com.didi.sdk.foundation.passport.hundredsixtyonepwiyysc;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.tools.utils.StringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BasePrefs {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private SharedPreferences preferences;
    /**
     * Created once in the constructor and reused by every clear; nothing else here writes through
     * it.
     */
    private SharedPreferences.Editor editor;

    public BasePrefs(Context context) {
        String name = this.getPrefsName();
        // Falls back to the class name when no preferences name is given.
        if (StringUtils.isEmpty(name)) {
            name = this.getClass().getSimpleName();
        }

        // Private mode: the file is readable only by this app.
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    /**
     * Called from the base constructor before subclass fields are set, so it must not depend on
     * instance state; null or empty selects the class's simple name.
     */
    protected abstract String getPrefsName();

    public boolean contains(String key) {
        return this.preferences.contains(key);
    }

    public String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return this.preferences.getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    public void clear() {
        // apply updates the in-memory values at once and writes to disk in the background, so
        // reads made right after already see the empty file.
        this.editor.clear().apply();
    }
}
