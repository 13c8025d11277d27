package com.didichuxing.pkg.download;

import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.pkg.download.config.DownloadConstants;
import com.didichuxing.pkg.download.config.DownloadProvider;
import com.didichuxing.pkg.download.http.IHttpAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the offline-package download engine, which can't be had here. It finds the app's
 * {@link DownloadProvider} through the service-provider lookup and, from the main thread, asks the
 * provider's update host for updates ({@link DownloadConstants#UPDATE_API_URL}) with the driver's
 * city, token and environment and the versions it holds, through the provider's HTTP adapter, once
 * at start and then every poll interval (seconds); it keeps the newest version of each package.
 * Downloading and unpacking the packages' files is not rebuilt.
 */
public final class PkgDownloadEngine {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Runnable POLL = PkgDownloadEngine::poll;
    private static final Map<String, Integer> packages = new ConcurrentHashMap<>();
    private static DownloadProvider provider;

    private PkgDownloadEngine() {
    }

    /**
     * @return false when the app registers no provider
     */
    public static boolean start() {
        MAIN.removeCallbacks(POLL);
        provider = ServiceLoader.load(DownloadProvider.class).get();
        if (provider == null) {
            return false;
        }
        MAIN.post(POLL);
        return true;
    }

    /**
     * The newest version of each package that the update host has offered, by name.
     */
    public static Map<String, Integer> getPackages() {
        return new HashMap<>(packages);
    }

    private static void poll() {
        DownloadProvider current = provider;
        IHttpAdapter adapter = current.getHttpAdapter();
        if (adapter == null) {
            current.getLogger().e(DownloadConstants.LOG_NAME + " no http adapter: " + DownloadConstants.ERROR_SDK_INIT_CODE, null);
            return;
        }
        StringBuilder held = new StringBuilder();
        for (Map.Entry<String, Integer> pkg : packages.entrySet()) {
            held.append(held.length() == 0 ? "" : ",").append(pkg.getKey()).append(':').append(pkg.getValue());
        }
        Map<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(current.getCityId()));
        params.put("token", current.getToken() == null ? "" : current.getToken());
        params.put("xenv", current.getXenv());
        params.put("pkgs", held.toString());
        adapter.get(current.getUpdateHost(), DownloadConstants.UPDATE_API_URL, params, new IHttpAdapter.Callback() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONArray updates = new JSONObject(body).getJSONObject("data").getJSONArray("pkgs");
                    for (int i = 0; i < updates.length(); i++) {
                        packages.put(updates.getJSONObject(i).getString("name"), updates.getJSONObject(i).getInt("version"));
                    }
                    current.getLogger().d(DownloadConstants.LOG_NAME + " updates: " + updates);
                } catch (Exception e) {
                    current.getLogger().e(DownloadConstants.LOG_NAME + " bad updates: " + body, e);
                }
                next(current);
            }

            @Override
            public void onFailure(Exception e) {
                current.getLogger().e(DownloadConstants.LOG_NAME + " " + DownloadConstants.HTTP_ERROR_CODE, e);
                next(current);
            }
        });
    }

    private static void next(DownloadProvider polled) {
        if (polled == provider) {
            Integer interval = polled.pollInterval();
            MAIN.postDelayed(POLL, 1000L * (interval == null ? DownloadConstants.INTERVAL : interval));
        }
    }
}
