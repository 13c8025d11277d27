/*
 * Finds the current process name by trying three lookups in turn: the public API, a hidden
 * framework method, then the running-process list. The first non-empty answer is kept in a static
 * cache. If all three come back empty, the cache holds null or empty and the next call tries
 * again.
 */
package com.didi.tools.performance.config;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.peltelin.driver.util.ServiceUtils;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils {

    private static String cachedProcessName;

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        cachedProcessName = getProcessNameByApplication();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        cachedProcessName = getProcessNameByReflection();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        cachedProcessName = getProcessNameByActivityManager(context);
        return cachedProcessName;
    }

    public static String getProcessNameByApplication() {
        // Application.getProcessName exists only from API 28 (P), so older devices get null here
        // and fall through to the next lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    public static String getProcessNameByReflection() {
        String processName = null;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread",
                    false, Application.class.getClassLoader());
            // currentProcessName is static on ActivityThread, hence the null receiver passed to
            // invoke. Any Throwable, such as the class or method being absent, is printed and null
            // is returned.
            Method method = activityThread.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object name = method.invoke(null);
            if (name instanceof String) {
                processName = (String) name;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    public static String getProcessNameByActivityManager(Context context) {
        try {
            // Matches this process's pid against each running app process. Returns null when the
            // service or the list is null, when no entry matches, or when an exception is thrown.
            int pid = Process.myPid();
            ActivityManager activityManager = ((ActivityManager) ServiceUtils.getService(context, Context.ACTIVITY_SERVICE));
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo rp : runningAppProcesses) {
                        if (rp.pid == pid) {
                            return rp.processName;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
