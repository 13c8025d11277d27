/*
 * Hands out named storages that read and write booleans in the app's private SharedPreferences
 * file of the same name. A Storage holds only its name and looks the preferences up through the
 * app context on each call, so it can be made before that context exists but needs it by its first
 * read or write.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The business modules' named storages, each kept in the app's SharedPreferences of its name.
 */
public final class StorageProvider {

    private static final StorageProvider INSTANCE = new StorageProvider();

    private StorageProvider() {
    }

    public static StorageProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Each call gives a new Storage; two made for one name share one preferences file.
     */
    public Storage getStorage(String name) {
        return new Storage(name);
    }

    public static final class Storage {

        private final String name;

        Storage(String name) {
            this.name = name;
        }

        private SharedPreferences preferences() {
            return ContextProviderService.getInstance().getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return preferences().getBoolean(key, defaultValue);
        }

        public void putBoolean(String key, boolean value) {
            // apply() updates the in-memory value at once and writes to disk in the background, so
            // a failed write is not reported.
            preferences().edit().putBoolean(key, value).apply();
        }
    }
}
