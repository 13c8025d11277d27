/*
 * Holds either a Kotlin function or a Runnable, set by one constructor, and realRun runs whichever
 * one is present.
 */
package com.didi.sdk.the_one_executors.job

import com.didi.sdk.the_one_executors.util.LogUtil

/**
 *两个构造函数,分别接收 Kotlin 函数或 Runnable
 */
class Job {
    private val job: Runnable?
    private val task: (() -> Unit)?

    constructor(job: () -> Unit) {
        this.task = job
        this.job = null
    }

    constructor(job: Runnable) {
        this.job = job
        this.task = null
    }

    internal fun realRun() {
        when {
            // If neither or both are set, realRun only logs an error: nothing runs and no
            // exception is thrown.
            job == null && task != null -> task?.invoke()
            job != null && task == null -> job?.run()
            else -> LogUtil.e("you must set job or task.")
        }
    }
}
