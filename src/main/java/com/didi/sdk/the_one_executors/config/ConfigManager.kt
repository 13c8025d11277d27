/*
 * Builds ExecutorConfig values from three sources: fixed defaults, a remote toggle read through
 * hundredsixtyonepwiyysc_2, and app-private SharedPreferences named SP_CONFIG_NAME. saveConfig2Sp
 * reads the remote values and writes them to that preferences file, and getConfigFromSp later
 * reads them back. Until saveConfig2Sp has run, getConfigFromSp returns the default for each
 * missing key. Both read paths catch any Exception, log it and return getDefaultConfig().
 */
package com.didi.sdk.the_one_executors.config

import android.content.Context

import com.didi.sdk.the_one_executors.util.LogUtil
import com.didichuxing.apollo.sdk.hundredsixtyonepwiyysc_2

object ConfigManager {

    /**
     * Serves both as the preferences file name and as the argument given to
     * hundredsixtyonepwiyysc_2.hundredsixtyonepwiyysc.
     */
    const val SP_CONFIG_NAME = "the_one_executors_config"

    /**
     * These keys are used only for preferences storage. The remote read uses its own camelCase
     * literals, so renaming one set does not change the other.
     */
    private const val KEY_CPU_CORE_OPT = "cpuCoreOpt"
    private const val KEY_IO_MAX_SIZE = "io_max_size"
    private const val KEY_CPU_CACHE_SIZE = "cpu_cache_size"
    private const val KEY_KEEP_ALIVE_TIME = "keep_alive_time"
    private const val KEY_TRACE = "trace"
    private const val KEY_CPU_P = "cpu_priority"
    private const val KEY_IO_P = "io_priority"
    private const val KEY_STRATEGY = "strategy"

    /**
     * Arguments in order: cpuCoreOpt, ioMaxSize, cpuCacheSize, keepAliveTime, trace, cpuPriority,
     * ioPriority, strategy. Both readers repeat these same per-key fallbacks, so change all three
     * places together.
     */
    fun getDefaultConfig(): ExecutorConfig {
        return ExecutorConfig(
                -1,
                128,
                128,
                15000L,
                false,
                -1,
                -1,
                -1
        )
    }

    fun getConfigFromApollo(): ExecutorConfig {
        return try {
            val apolloToggle = hundredsixtyonepwiyysc_2.hundredsixtyonepwiyysc(SP_CONFIG_NAME)
            // Only a true result reads remote values. Otherwise every field takes its default.
            if (apolloToggle.hundredsixtyonebcvqrfj()) {
                val experiment = apolloToggle.hundredsixtyonegkqjka()
                // The second argument of each call matches the value for that field in
                // getDefaultConfig.
                val cpuCoreOpt = experiment.hundredsixtyonepwiyysc("cpuCoreOpt", -1)
                val ioMaxSize = experiment.hundredsixtyonepwiyysc("ioMaxSize", 128)
                val cpuCacheSize = experiment.hundredsixtyonepwiyysc("cpuCacheSize", 128)
                val keepAliveTime = experiment.hundredsixtyonepwiyysc("keepAliveTime", 15000L)
                // trace arrives as an int flag; anything but 0 enables it
                val trace = experiment.hundredsixtyonepwiyysc("trace", 0) != 0
                val cpuPriority = experiment.hundredsixtyonepwiyysc("cpuPriority", -1)
                val ioPriority = experiment.hundredsixtyonepwiyysc("ioPriority", -1)
                val strategy = experiment.hundredsixtyonepwiyysc("strategy", -1)
                ExecutorConfig(cpuCoreOpt, ioMaxSize, cpuCacheSize, keepAliveTime, trace, cpuPriority, ioPriority, strategy)
            } else {
                getDefaultConfig()
            }
        } catch (ex: Exception) {
            LogUtil.e("Apollo getConfig error: ${ex.message}")
            getDefaultConfig()
        }
    }

    /**
     * Fetches the remote config on the calling thread and overwrites all eight stored values.
     */
    fun saveConfig2Sp(context: Context) {
        val config = getConfigFromApollo()
        LogUtil.i("save to sp : $config")
        context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE).edit().apply {
            putInt(KEY_CPU_CORE_OPT, config.cpuCoreOpt)
            putInt(KEY_IO_MAX_SIZE, config.ioMaxSize)
            putInt(KEY_CPU_CACHE_SIZE, config.cpuCacheSize)
            putLong(KEY_KEEP_ALIVE_TIME, config.keepAliveTime)
            putBoolean(KEY_TRACE, config.trace)

            // Inside run, cpuPriority and the other bare names resolve to config's properties,
            // while putInt still resolves to the editor from the enclosing apply.
            config.run {
                putInt(KEY_CPU_P, cpuPriority)
                putInt(KEY_IO_P, ioPriority)
                putInt(KEY_STRATEGY, strategy)
            }
        }.apply()
    }

    /**
     * Each missing key falls back on its own. For example, if only cpuCoreOpt is stored as 4, the
     * result is 4, 128, 128, 15000, false, -1, -1, -1.
     */
    fun getConfigFromSp(context: Context): ExecutorConfig {
        return try {
            context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE).run {
                val cpuCoreOpt = getInt(KEY_CPU_CORE_OPT, -1)
                val ioMaxSize = getInt(KEY_IO_MAX_SIZE, 128)
                val cpuCacheSize = getInt(KEY_CPU_CACHE_SIZE, 128)
                val keepAliveTime = getLong(KEY_KEEP_ALIVE_TIME, 15000L)
                val trace = getBoolean(KEY_TRACE, false)
                val cpuPriority = getInt(KEY_CPU_P, -1)
                val ioPriority = getInt(KEY_IO_P, -1)
                val strategy = getInt(KEY_STRATEGY, -1)

                ExecutorConfig(
                        cpuCoreOpt,
                        ioMaxSize,
                        cpuCacheSize,
                        keepAliveTime,
                        trace,
                        cpuPriority,
                        ioPriority,
                        strategy
                ).also {
                    LogUtil.i("readFromSp: $it")
                }
            }
        } catch (ex: Exception) {
            LogUtil.e("getConfigSP failed ${ex.message}")
            getDefaultConfig()
        }

    }

}
