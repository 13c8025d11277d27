package com.didichuxing.apollo.sdk;

import android.content.Context;

import com.didichuxing.apollo.sdk.net.RequestHandler;
import com.didichuxing.apollo.sdk.net.RequestParams;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the toggle SDK. Its toggles come from the settings file apollo_toggles.json that
 * ships in the app's assets, overlaid toggle by toggle with what the toggle server last sent, kept
 * under the same name in the app's files folder. The file maps each toggle name to
 * {"allow": bool, "params": {...}}; a toggle it does not name is off.
 */
public final class Apollo {

    static final String FILE = "apollo_toggles.json";

    private static Context context;
    private static String serverUrl;
    private static RequestHandler requestHandler;
    private static final List<OnToggleChangedListener> changedListeners = new CopyOnWriteArrayList<>();
    /**
     * The toggles as last read from the files, read again only once a fetch has kept new ones.
     */
    private static JSONObject cached;
    /**
     * The number of the last refresh asked for, and of the one whose answer is kept: an answer
     * that comes after a later refresh's is dropped.
     */
    private static long refreshes;
    private static long keptRefresh;

    /**
     * Told, after a fetch, the name of each toggle whose value the toggle server changed.
     */
    public interface OnToggleChangedListener {
        void onToggleChanged(String name);
    }

    private Apollo() {
    }

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
        cached = null;
    }

    /**
     * @param url the toggle server; its path apollo/toggles answers the toggles as JSON
     */
    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static void setRequestHandler(RequestHandler handler) {
        requestHandler = handler;
    }

    public static void addToggleChangedListener(OnToggleChangedListener listener) {
        changedListeners.add(listener);
    }

    /**
     * Asks the toggle server for the toggles, off the calling thread, and keeps its answer.
     */
    public static void refresh() {
        RequestParams requestParams = new RequestParams();
        requestParams.params().put("package", context.getPackageName());
        if (requestHandler != null) {
            requestHandler.handleRequestParams(requestParams);
        }
        long refresh;
        synchronized (Apollo.class) {
            refresh = ++refreshes;
        }
        new Thread(() -> fetch(requestParams, refresh), "apollo-refresh").start();
    }

    private static void fetch(RequestParams requestParams, long refresh) {
        try {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, Object> param : requestParams.params().entrySet()) {
                query.append(query.length() == 0 ? '?' : '&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "/apollo/toggles" + query).openConnection();
            JSONObject toggles;
            try (InputStream in = connection.getInputStream()) {
                toggles = new JSONObject(read(in)).getJSONObject("data");
            }
            JSONObject before;
            JSONObject after;
            synchronized (Apollo.class) {
                if (refresh < keptRefresh) {
                    return;
                }
                keptRefresh = refresh;
                before = toggles();
                try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE))) {
                    out.write(toggles.toString().getBytes("UTF-8"));
                }
                cached = null;
                after = toggles();
            }
            Set<String> names = new HashSet<>();
            before.keys().forEachRemaining(names::add);
            after.keys().forEachRemaining(names::add);
            for (String name : names) {
                if (!String.valueOf(before.opt(name)).equals(String.valueOf(after.opt(name)))) {
                    for (OnToggleChangedListener listener : changedListeners) {
                        listener.onToggleChanged(name);
                    }
                }
            }
        } catch (Exception e) {
            // the toggles last kept stay in force
        }
    }

    public static Toggle getToggle(String name) {
        return getToggle(name, false);
    }

    public static ApolloVariant getVariant(String name) {
        return getToggle(name);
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

    private static synchronized JSONObject toggles() {
        if (cached == null) {
            cached = load();
        }
        return cached;
    }

    private static JSONObject load() {
        JSONObject toggles = new JSONObject();
        if (context == null) {
            return toggles;
        }
        try (InputStream in = context.getAssets().open(FILE)) {
            toggles = new JSONObject(read(in));
            File kept = new File(context.getFilesDir(), FILE);
            if (kept.exists()) {
                try (InputStream keptIn = new FileInputStream(kept)) {
                    JSONObject fromServer = new JSONObject(read(keptIn));
                    for (Iterator<String> names = fromServer.keys(); names.hasNext(); ) {
                        String name = names.next();
                        toggles.put(name, fromServer.get(name));
                    }
                }
            }
        } catch (Exception e) {
            // an unreadable file leaves the toggles read so far
        }
        return toggles;
    }

    private static String read(InputStream in) {
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
}
