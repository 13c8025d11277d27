/*
 * Wraps either a Kotlin function or a Callable, one per constructor, so realCall can produce a
 * result from whichever one was given.
 */
package com.didi.sdk.the_one_executors.job

import com.didi.sdk.the_one_executors.util.LogUtil
import java.util.concurrent.Callable

class Call<T> {
    private val job: Callable<T>?
    private val task: (() -> T)?

    constructor(job: () -> T) {
        this.task = job
        this.job = null
    }

    constructor(job: Callable<T>) {
        this.job = job
        this.task = null
    }

    internal fun realCall(): T? {
        return when {
            // Each constructor sets exactly one field, so one of these branches matches; otherwise
            // realCall logs an error and returns null instead of throwing.
            job == null && task != null -> task?.invoke()
            job != null && task == null -> job?.call()
            else -> {
                LogUtil.e("you must set job or task on Call.")
                null
            }
        }
    }
}
