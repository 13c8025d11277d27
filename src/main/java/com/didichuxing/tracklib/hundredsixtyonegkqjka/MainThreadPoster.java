/*
 * Posts tasks to the Android main thread through one shared Handler bound to the main Looper,
 * either at once or after a delay in milliseconds; a null task is ignored instead of being posted.
 */
package com.didichuxing.tracklib.hundredsixtyonegkqjka;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程调度器。
 */
public class MainThreadPoster {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }

    /**
     * 运行在主线程
     *
     * @param runnable 待执行的任务
     */
    public static void post(Runnable runnable) {
        if (runnable != null) {
            MAIN_HANDLER.post(runnable);
        }

    }


    /**
     * 延迟运行在主线程
     *
     * @param runnable    待执行的任务
     * @param delayMillis 延迟毫秒数
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            MAIN_HANDLER.postDelayed(runnable, delayMillis);
        }

    }
}
