package com.kf.universal.pay.onecar.manager

/**
 * 处理bill intent的handler
 * @param T 被处理的intent类型
 */
interface IHandleBillIntent<T> {
    /**
     * Implementations receive bill intents of type T, one call per intent.
     */
    fun handleBillIntent(intent: T)
}
