/*
 * Installs one bundle module: if its version is already cached under the install root it reports
 * installed at once, otherwise it asks ModuleApi for a download URL, downloads a zip, unpacks it
 * into a versioned folder and reports the result. Progress and outcome reach callers through
 * registered TaskListener objects. State follows the callbacks from init to downloading to
 * installed, or back to init on any error. When an InstallContext is present, each finished or
 * failed attempt is also passed to StatBuilder.reportInstall. Listeners must be added before
 * start, because the cached path notifies them inside start itself.
 */
package com.didi.mait.sdk.installer;

import android.text.TextUtils;

import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.bean.ModuleInfo;
import com.didi.mait.sdk.env.HostEnvUtil;
import com.didi.mait.sdk.installer.download.ModuleDownloader;
import com.didi.mait.sdk.hundredsixtyonernfcaeyv.StatBuilder;
import com.didi.mait.sdk.cache.ModuleCache;
import com.didi.mait.sdk.http.DownloadCallback;
import com.didi.mait.sdk.http.ResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModuleTask {

    /**
     * Extra details forwarded unchanged to every reportInstall call; a task without one makes no
     * such calls.
     */
    public static class InstallContext {
        public String name;
        public String installDir;
        public String downloadDir;
        public int configCode;

        public InstallContext(String name, String installDir, String downloadDir, int configCode) {
            this.name = name;
            this.installDir = installDir;
            this.downloadDir = downloadDir;
            this.configCode = configCode;
        }
    }

    /**
     * Codes passed to TaskListener.onError: URL fetch failures give -141, download failures -142,
     * and a failed unzip -143.
     */
    public @interface ErrorCode {

        int ERROR_UNKNOWN = -140;
        int ERROR_FETCH_URL = -141;
        int ERROR_DOWNLOAD = -142;
        int ERROR_VERIFY = -143;
        int SUCCESS = 0;

    }

    /**
     * Copied from module.id so getId can return it without touching the module.
     */
    private long id;
    private String installRoot;
    private String downloadDir;
    /**
     * Only the notify methods change this; progress updates leave it as it is.
     */
    private int state = ModuleState.STATE_INIT;
    private BundleConfig.Module module;
    /**
     * Null until the URL request succeeds, so cancel has nothing to stop before then.
     */
    private ModuleDownloader downloader;
    private List<TaskListener> listeners = new ArrayList<>();

    /**
     * Chooses the host, the app key and the fallback channel through HostEnvUtil.
     */
    private int hostType;
    private BundleConfig bundleConfig;
    private InstallContext installContext;

    public ModuleTask(BundleConfig.Module module, String installRoot, String downloadDir, InstallContext installContext,int hostType, BundleConfig bundleConfig) {
        this.id = module.id;
        this.module = module;
        this.installRoot = installRoot;
        this.downloadDir = downloadDir;
        this.installContext = installContext;
        this.hostType = hostType;
        this.bundleConfig = bundleConfig;
    }

    /**
     * Passes a null InstallContext, so tasks built this way make no reportInstall calls.
     */
    public ModuleTask(String tag, BundleConfig.Module module, String installRoot, String downloadDir, int hostType, BundleConfig bundleConfig) {
        this(module, installRoot, downloadDir, null, hostType, bundleConfig);
    }

    /**
     * Null listeners are dropped; returning this lets calls chain, e.g. new
     * ModuleTask(...).addListener(l).start().
     */
    public ModuleTask addListener(TaskListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public ModuleTask start() {
        // A cache hit needs the same root, name and version that the unzip step writes to;
        // listeners are told at once and no network call is made.
        if (ModuleCache.isCached(installRoot, module.moduleName, module.version)) {
            notifyInstalled(new ModuleInfo(installRoot, module));
            return this;
        }
        // Only this module's key is requested, and only the first returned URL is used.
        List<String> keys = new ArrayList<>();
        keys.add(module.key);
        String channel = bundleConfig.channel;
        // A null or empty bundle channel falls back to the host type's default.
        if (TextUtils.isEmpty(channel)) {
            channel = HostEnvUtil.getDefaultChannel(hostType);
        }

        ModuleApi.fetchDownloadUrls(HostEnvUtil.getHost(hostType), HostEnvUtil.getAppKey(hostType), channel, keys, new ResponseCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                // An empty or null list counts as a failed fetch, just like onFailure below.
                if (response == null || response.isEmpty()) {
                    // fetch url exception
                    if (installContext != null) {
                        StatBuilder.reportInstall(installContext.name, installContext.installDir, installContext.downloadDir, module, false, installContext.configCode, hostType);
                    }
                    notifyError(ErrorCode.ERROR_FETCH_URL);
                    return;
                }
                // E.g. downloadDir "/d" and module "map" give "/d/map.zip"; the file name leaves
                // out the version, so every version of a module downloads to the same path.
                String zip = downloadDir + "/" + module.moduleName + ".zip";
                // The module's md5 goes to the downloader along with the first URL.
                downloader = new ModuleDownloader(module.id, module.md5, response.get(0), zip);
                downloader.setCallback(new DownloadCallback() {
                    @Override
                    public void onStart() {
                        notifyDownloadStart();
                    }

                    @Override
                    public void onProgress(float progress) {
                        notifyProgress(progress);
                    }

                    @Override
                    public void onSuccess(File file) {
                        // E.g. installRoot "/r", module "map" and version "2" unpack into
                        // "/r/map/2", so different versions sit side by side.
                        String unzipDir = installRoot + "/" + module.moduleName + "/" + module.version;
                        boolean unzip = ZipUtil.unzip(zip, unzipDir);
                        if (unzip) {
                            if (installContext != null) {
                                StatBuilder.reportInstall(installContext.name, installContext.installDir, installContext.downloadDir, module, true, installContext.configCode, hostType);
                            }
                            notifyInstalled(new ModuleInfo(installRoot, module));
                            return;
                        }
                        // verify exception
                        if (installContext != null) {
                            StatBuilder.reportInstall(installContext.name, installContext.installDir, installContext.downloadDir, module, false, installContext.configCode, hostType);
                        }
                        // A failed unzip is reported as a verify error, not a download error.
                        notifyError(ErrorCode.ERROR_VERIFY);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // download exception
                        if (installContext != null) {
                            StatBuilder.reportInstall(installContext.name, installContext.installDir, installContext.downloadDir, module, false, installContext.configCode, hostType);
                        }
                        notifyError(ErrorCode.ERROR_DOWNLOAD);
                    }
                }).start();
            }

            @Override
            public void onFailure(Exception e) {
                // fetch url exception
                if (installContext != null) {
                    StatBuilder.reportInstall(installContext.name, installContext.installDir, installContext.downloadDir, module, false, installContext.configCode, hostType);
                }
                notifyError(ErrorCode.ERROR_FETCH_URL);
            }
        });
        return this;
    }

    /**
     * Stops only a download already under way; before the URL request returns, or when the module
     * was cached, this does nothing.
     */
    public void cancel() {
        if (downloader != null) {
            downloader.cancel();
        }
    }

    public long getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    /**
     * State becomes downloading only when the downloader calls onStart, not when start is called.
     */
    private void notifyDownloadStart() {
        state = ModuleState.STATE_DOWNLOADING;
        if (listeners != null && !listeners.isEmpty()) {
            for (TaskListener listener : listeners) {
                if (listener != null) {
                    listener.onDownloadStart();
                }
            }
        }
    }

    /**
     * Forwards the downloader's progress value unchanged and leaves state as it is.
     */
    private void notifyProgress(float progress) {
        if (listeners != null && !listeners.isEmpty()) {
            for (TaskListener listener : listeners) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        }
    }

    /**
     * Reached both from the cache hit in start and after a successful unzip.
     */
    private void notifyInstalled(ModuleInfo info) {
        state = ModuleState.STATE_INSTALLED;
        if (listeners != null && !listeners.isEmpty()) {
            for (TaskListener listener : listeners) {
                if (listener != null) {
                    listener.onInstalled(info);
                }
            }
        }
    }

    private void notifyError(int code) {
        // A failed task is not installed: it is back where it started, and may be started again.
        state = ModuleState.STATE_INIT;
        for (TaskListener listener : listeners) {
            if (listener != null) {
                listener.onError(code);
            }
        }
    }

}
