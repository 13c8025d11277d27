/*
 * Starts performance monitoring in the app's main process. initialize loads the switches and page
 * config saved by the previous run into static fields, records the launch mode in LaunchData.data,
 * initialises SafeCollector, then wipes the preferences file. Ten seconds later it writes the
 * current Apollo values back, so remote changes take effect on the following launch.
 */
package com.didi.tools.performance.safety;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.didi.tools.performance.PerformanceKeys;
import com.didi.tools.performance.config.ApolloConfig;
import com.didi.tools.performance.config.ProcessUtils;
import com.didi.tools.performance.config.SpCache;
import com.didi.tools.performance.launch.LaunchData;
import com.didi.tools.performance.scheme.SafeCollector;
import com.didi.tools.performance.scheme.SchemeLogger.Logger2;
import com.didichuxing.security.safecollector.AppInfoCollector;
import com.peltelin.driver.util.ServiceUtils;

import java.util.List;
import java.util.Objects;

public class SafetyMode {


    /**
     * These fields hold the values cached by the previous run. They are false and "" on a first
     * run, or when the earlier run ended before its delayed save.
     */
    public static boolean pageSpeedEnable;
    public static boolean launchSpeedEnable;
    public static String netConfig;
    private Context context;


    private SafetyMode() {

    }


    public void initialize(Context context) {

        String currentProcessName = ProcessUtils.getProcessName(context);
        Logger2.getInstance().log("runtime-page ", "SafetyMode initialize currentProcessName " + currentProcessName);
        // only the main process is monitored
        if(!currentProcessName.equals(AppInfoCollector.getPackageName(context))){
            return;
        }
        // context is kept only in the main process, and every later helper reads it, so none of
        // them runs in other processes.
        this.context = context;

        // The cached switches must be read before clearCache below wipes the file; in the reverse
        // order they would always come back as defaults.
        loadRemoteConfig();
        SafeCollector.getInstance().init(this.context);
        clearCache();

        // store the current remote switches for the next start
        new Handler(Looper.getMainLooper()).postDelayed(this::saveConfig, 10000);

    }


    /**
     * Reads the base intent action of the first app task. No tasks gives self start (3),
     * ACTION_MAIN gives launch (1), and any other action, including null, gives pull (2). A null
     * task info or an exception leaves the mode unknown (0).
     */
    private void detectLaunchMode() {
        int launchMode = PerformanceKeys.LAUNCH_MODE_UNKNOWN;
        try {
            ActivityManager activityManager = (ActivityManager) ServiceUtils.getService(context, Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
            if (tasks == null || tasks.isEmpty()) {
                launchMode = PerformanceKeys.LAUNCH_MODE_SELF;
            } else {
                ActivityManager.AppTask task = tasks.get(0);

                if (task.getTaskInfo() != null) {
                    String action = task.getTaskInfo().baseIntent.getAction();
                    Logger2.getInstance().log("runtime-page ", "SafetyMode initialize action " + action);
                    if (Objects.equals(action, Intent.ACTION_MAIN)) {
                        launchMode = PerformanceKeys.LAUNCH_MODE_LAUNCH;
                    } else {
                        launchMode = PerformanceKeys.LAUNCH_MODE_PULL;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.getInstance().error("runtime-page ", "SafetyMode initialize boosterMode error " + e.getMessage());
        }

        // These entries are written even when detection failed, e.g. importance -1 and mode 0 with
        // the unknown label.
        LaunchData.data.put(PerformanceKeys.IMPORTANCE, -1);
        LaunchData.data.put(PerformanceKeys.LAUNCH_MODE, launchMode);
        LaunchData.data.put(PerformanceKeys.LAUNCH_MODE_NAME, PerformanceKeys.getLaunchModeName(launchMode));
        Logger2.getInstance().log("runtime-page ", "SafetyMode initialize 启动模式 " + PerformanceKeys.getLaunchModeName(launchMode));

    }

    private void loadRemoteConfig() {
        pageSpeedEnable = SpCache.getInstance(context).getBoolean(SpCache.PAGE_SPEED_ENABLE, false);
        launchSpeedEnable = SpCache.getInstance(context).getBoolean(SpCache.LAUNCH_SPEED_ENABLE, false);
        netConfig = SpCache.getInstance(context).getString(SpCache.NET_CONFIG, "");

        Logger2.getInstance().log("runtime-page ", "SafetyMode initialize pageSpeedEnable " + pageSpeedEnable);
        Logger2.getInstance().log("runtime-page ", "SafetyMode initialize launchSpeedEnable " + launchSpeedEnable);
        Logger2.getInstance().log("runtime-page ", "SafetyMode initialize netConfig " + netConfig);

        detectLaunchMode();

    }

    /**
     * Runs on the main thread through the posted callback. An empty Apollo page config removes
     * NET_CONFIG, so the next run reads "".
     */
    private void saveConfig() {
        SpCache.getInstance(context).putBoolean(SpCache.PAGE_SPEED_ENABLE, ApolloConfig.isPageSpeedEnable());
        SpCache.getInstance(context).putBoolean(SpCache.LAUNCH_SPEED_ENABLE, ApolloConfig.isLaunchSpeedEnable());
        SpCache.getInstance(context).putString(SpCache.NET_CONFIG, ApolloConfig.getNetConfig());
    }

    private void clearCache() {
        SpCache.getInstance(context).clear();
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM runs class
     * initialisation once, so every caller gets the same instance.
     */
    private static class Holder {
        private static final SafetyMode INSTANCE = new SafetyMode();
    }

    public static SafetyMode getInstance() {
        return Holder.INSTANCE;
    }

}
