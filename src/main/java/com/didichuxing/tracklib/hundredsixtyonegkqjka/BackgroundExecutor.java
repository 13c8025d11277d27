/*
 * Shares one process-wide executor that runs submitted tasks one at a time, in submission order,
 * on a single worker thread, and lets that thread exit while idle.
 */
package com.didichuxing.tracklib.hundredsixtyonegkqjka;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台线程池，单线程线程池。
 */
public class BackgroundExecutor {

    private static final int KEEP_ALIVE_SECONDS = 30;

    /**
     * Core and maximum size are both 1 and the queue is unbounded, so extra tasks wait instead of
     * being rejected; with core timeout enabled, the worker ends after 30 idle seconds.
     */
    private static final Executor executor = new ThreadPoolExecutor(1, 1,
            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    static {
        // 清理空闲线程
        ((ThreadPoolExecutor)executor).allowCoreThreadTimeOut(true);
    }

    private BackgroundExecutor() {
    }

    /**
     * 获取线程池实例
     * @return 线程池 Executor
     */
    public static Executor getExecutor() {
        return executor;
    }
}
