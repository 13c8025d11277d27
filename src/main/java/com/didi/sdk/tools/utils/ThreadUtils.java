package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Background threads, a repeating scheduler, and posting to the main thread.
 */
public final class ThreadUtils {

    /**
     * These two threads serve both one-shot and repeating work, so a long task delays the others.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(2);
    /**
     * The repeating scheduler under the name that Kotlin callers use (ThreadUtils.scheduler).
     */
    public static final Scheduler scheduler = new Scheduler();

    private ThreadUtils() {
    }

    public static void runOnBackground(Runnable runnable) {
        // The same executor as execute().
        EXECUTOR.execute(runnable);
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void post(Runnable runnable) {
        Main.HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        Main.HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        Main.HANDLER.removeCallbacks(runnable);
    }

    public static final class Scheduler {

        private Scheduler() {
        }

        /**
         * Runs the task on a background thread after delayMillis, then every periodMillis, until
         * the returned future is cancelled.
         */
        public ScheduledFuture<?> schedule(Runnable task, long delayMillis, long periodMillis) {
            // At a fixed rate: a run that overruns its period makes the next one start late, never
            // in parallel, and a task that throws stops its repeats.
            return EXECUTOR.scheduleAtFixedRate(task, delayMillis, periodMillis, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The main thread.
     */
    public static final class Main {

        /**
         * Bound to the main looper, so posts run on the main thread whichever thread calls.
         */
        private static final Handler HANDLER = new Handler(Looper.getMainLooper());

        private Main() {
        }

        public static void postDelayed(Runnable runnable, long delayMillis) {
            HANDLER.postDelayed(runnable, delayMillis);
        }
    }
}
