package com.didi.sdk.the_one_executors.config

/**
 * The tuning of the TheOne executors: the CPU pool's core size (-1: one per processor) and queue
 * size, the IO pool's largest size, how long an idle thread lives (ms), whether each job's run is
 * logged, and the pools' thread priorities (-1: the platform's default). strategy is kept as the
 * toggle gives it.
 */
data class ExecutorConfig(
        val cpuCoreOpt: Int,
        val ioMaxSize: Int,
        val cpuCacheSize: Int,
        val keepAliveTime: Long,
        val trace: Boolean,
        val cpuPriority: Int,
        val ioPriority: Int,
        val strategy: Int
)
