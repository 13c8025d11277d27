/*
 * Runs a task once when the main looper's queue becomes idle. A backup runnable is delayed by
 * backupDelayTimeMs (default 5000 ms) in case the queue is never idle. Whichever of the two fires
 * first cancels the other, so each start leads to a single execute.
 */
package com.didi.sdk.foundation.push.didi.util

import android.os.Looper
import android.os.MessageQueue
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.tools.utils.ThreadUtils

class IdleWorker @JvmOverloads constructor(private val task: Task, private val backupDelayTimeMs: Long = BACKUP_EXECUTE_DELAY_TIME_MS) : MessageQueue.IdleHandler {

    companion object {
        // 备份任务执行时间
        private const val BACKUP_EXECUTE_DELAY_TIME_MS = 5000L
    }

    // 备份任务
    // 当线程空闲一直没有执行的时候通过BACKUP_EXECUTE_DELAY_TIME_MS执行兜底
    private var backUpRunnable: Runnable? = null

    // 开始执行任务，会等待IDLE
    fun start() {
        // Clearing the previous backup runnable and idle registration first means calling start
        // again never leaves two pending runs.
        stop()

        backUpRunnable = object : Runnable {
            override fun run() {
                PushLogger.info("PushConnService -> ", "IdleWorker backup execute")
                // The idle handler is removed so that a later idle moment does not run the task a
                // second time.
                Looper.getMainLooper().queue.removeIdleHandler(this@IdleWorker)
                task.execute()
            }
        }
        ThreadUtils.postDelayed(backUpRunnable!!, backupDelayTimeMs)
        Looper.getMainLooper().queue.addIdleHandler(this)
    }

    // 停止任务
    fun stop() {
        backUpRunnable?.let { ThreadUtils.removeCallbacks(it) }
        Looper.getMainLooper().queue.removeIdleHandler(this)
    }

    // 队列空闲
    override fun queueIdle(): Boolean {
        // 执行主任务需要移除备份任务
        backUpRunnable?.let { ThreadUtils.removeCallbacks(it) }
        task.execute()
        // Returning false drops this handler from the queue after this one call.
        return false
    }

    // 任务
    interface Task {
        fun execute()
    }
}
