package com.didi.mait.sdk;

import android.content.Context;

import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.hundredsixtyonernfcaeyv.EventTracker;
import com.didi.mait.sdk.installer.ModuleTask;
import com.didi.mait.sdk.installer.TaskListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic-module installer of an app: installs a bundle's modules from the module server into
 * the app's files.
 */
public final class Mait {

    /**
     * Sent with the installer's statistics.
     */
    public static String userAgent = "";

    private static String appId;
    private static int hostType;
    private static File installRoot;
    private static File downloadDir;

    private Mait() {
    }

    /**
     * Must run before install, which reads installRoot and downloadDir. Calling it again replaces
     * all of these values.
     */
    public static void init(Context context, String app, int host) {
        appId = app;
        hostType = host;
        // Installed modules live under files/mait and downloads under cache/mait. The system may
        // clear the cache, but not the files directory.
        installRoot = new File(context.getFilesDir(), "mait");
        downloadDir = new File(context.getCacheDir(), "mait");
        userAgent = "mait/" + app + " Android/" + android.os.Build.VERSION.RELEASE;
        EventTracker.trackInit(app, android.os.Build.VERSION.RELEASE, false);
    }

    /**
     * Starts one install task for each of the bundle's modules.
     */
    public static List<ModuleTask> install(BundleConfig config, TaskListener listener) {
        List<ModuleTask> tasks = new ArrayList<>();
        // A bundle with no modules starts nothing and returns an empty list.
        for (BundleConfig.Module module : config.modules) {
            // Each task gets its own InstallContext, built with the same roots as the task.
            tasks.add(new ModuleTask(module, installRoot.getPath(), downloadDir.getPath(),
                    new ModuleTask.InstallContext(appId, installRoot.getPath(), downloadDir.getPath(), 0), hostType, config)
                    .addListener(listener).start());
        }
        // The tasks are already started when they are returned.
        return tasks;
    }
}
