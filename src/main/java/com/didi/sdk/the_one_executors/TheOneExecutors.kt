/*
 * Keeps the current config and both pools in volatile fields, which init replaces together.
 * execute and submit choose a pool on each call, wrap the job in trace, and hand it over. trace
 * reads the config on every run, so switching trace on or off takes effect from the next job.
 * After an init, executors fetched earlier through the getters are the old ones, now shut down.
 */
package com.didi.sdk.the_one_executors

import android.os.Process
import android.os.SystemClock
import com.didi.sdk.the_one_executors.config.ConfigManager
import com.didi.sdk.the_one_executors.config.ExecutorConfig
import com.didi.sdk.the_one_executors.job.Call
import com.didi.sdk.the_one_executors.job.Job
import com.didi.sdk.the_one_executors.util.LogUtil
import com.didi.sdk.the_one_executors.util.getFieldSafe
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The TheOne executors: a CPU pool (fixed size, bounded queue) and an IO pool (grows to its
 * largest size, no queue), sized by an [ExecutorConfig]. A job the pools can't take runs on the
 * caller's thread. With trace on, each run is logged with its task and time.
 */
object TheOneExecutors {

    /**
     * Starts from ConfigManager's default, so both pools exist before any init.
     */
    @Volatile
    private var config: ExecutorConfig = ConfigManager.getDefaultConfig()
    @Volatile
    private var cpu: ThreadPoolExecutor = cpuPool(config)
    @Volatile
    private var io: ThreadPoolExecutor = ioPool(config)

    /**
     * Sizes the pools by the config; pools of an earlier config finish what they hold, then end.
     */
    @JvmStatic
    fun init(config: ExecutorConfig) {
        LogUtil.i("init: $config")
        // The old pools are kept aside and shut down only after the new ones are in place;
        // shutdown lets their running and queued jobs finish but accepts no new ones.
        val oldCpu = cpu
        val oldIo = io
        this.config = config
        cpu = cpuPool(config)
        io = ioPool(config)
        oldCpu.shutdown()
        oldIo.shutdown()
    }

    @JvmStatic
    @JvmOverloads
    fun execute(job: Job, onIo: Boolean = false) {
        (if (onIo) io else cpu).execute { trace(job) { job.realRun() } }
    }

    @JvmStatic
    @JvmOverloads
    fun <T> submit(call: Call<T>, onIo: Boolean = false): Future<T?> {
        // If the call throws, the exception comes back from the Future's get, wrapped in an
        // ExecutionException.
        return (if (onIo) io else cpu).submit<T?> { trace(call) { call.realCall() } }
    }

    @JvmStatic
    fun getCpuExecutor(): ThreadPoolExecutor = cpu

    @JvmStatic
    fun getIoExecutor(): ThreadPoolExecutor = io

    /**
     * The time is measured only while trace is on. The finally block logs even when run throws,
     * and the exception still propagates to the caller.
     */
    private inline fun <R> trace(work: Any, run: () -> R): R {
        if (!config.trace) {
            return run()
        }
        val start = SystemClock.uptimeMillis()
        try {
            return run()
        } finally {
            // Looks for a field named "job", then one named "task", on the work object; if both
            // give null, the log shows "null".
            val task = getFieldSafe(work, "job", true) ?: getFieldSafe(work, "task", true)
            LogUtil.d("$task ran ${SystemClock.uptimeMillis() - start} ms on ${Thread.currentThread().name}")
        }
    }

    private fun cpuPool(config: ExecutorConfig): ThreadPoolExecutor {
        // A cpuCoreOpt of 0 or below means one thread per processor, e.g. on 8 cores the pool gets
        // 8 core and 8 maximum threads.
        val size = if (config.cpuCoreOpt > 0) config.cpuCoreOpt else Runtime.getRuntime().availableProcessors()
        // Values below 1 are raised to 1: LinkedBlockingQueue rejects a zero capacity, and
        // allowCoreThreadTimeOut needs a positive keep-alive. With 4 threads and a queue of 10, a
        // 15th concurrent job runs on the caller.
        return ThreadPoolExecutor(size, size, config.keepAliveTime.coerceAtLeast(1), TimeUnit.MILLISECONDS,
                LinkedBlockingQueue(config.cpuCacheSize.coerceAtLeast(1)), threads("cpu", config.cpuPriority),
                ThreadPoolExecutor.CallerRunsPolicy()).apply { allowCoreThreadTimeOut(true) }
    }

    private fun ioPool(config: ExecutorConfig): ThreadPoolExecutor {
        // With no core threads and a SynchronousQueue, each job needs an idle thread or a new one.
        // With ioMaxSize 3 and three jobs running, a fourth runs on the caller.
        return ThreadPoolExecutor(0, config.ioMaxSize.coerceAtLeast(1), config.keepAliveTime.coerceAtLeast(1), TimeUnit.MILLISECONDS,
                SynchronousQueue(), threads("io", config.ioPriority), ThreadPoolExecutor.CallerRunsPolicy())
    }

    private fun threads(name: String, priority: Int): ThreadFactory {
        val count = AtomicInteger()
        // Each factory has its own counter, so threads are named TheOne-cpu-1, TheOne-cpu-2, and
        // so on, and numbering starts again for pools built by a later init.
        return ThreadFactory { runnable ->
            Thread({
                // The priority is set from inside the new thread because the one-argument
                // Process.setThreadPriority acts on the calling thread; -1 keeps the inherited
                // priority.
                if (priority != -1) {
                    Process.setThreadPriority(priority)
                }
                runnable.run()
            }, "TheOne-$name-${count.incrementAndGet()}")
        }
    }
}
