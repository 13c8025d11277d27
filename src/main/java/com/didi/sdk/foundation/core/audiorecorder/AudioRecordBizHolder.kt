/*
 * Keeps every dependency that the audio record module takes from the business side in one
 * process-wide object. doInit must run first, because it fills the lateinit fields, and any getter
 * backed by them throws UninitializedPropertyAccessException before that. The user and
 * order-serving getters ask their delegate on each call instead of caching answers. The latest
 * record order is a nullable cache that each update replaces. Record flags are created on first
 * access and shared by all callers.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags

/**
 * 业务依赖暂存器
 *
 * 缓存AudioRecord模块与业务侧交互的所有数据和功能。
 */
internal object AudioRecordBizHolder {

    /**
     * The context is kept as a supplier, so each getAppContext call runs it again and returns
     * whatever it gives at that moment.
     */
    private lateinit var _context: () -> Context
    fun getAppContext() = _context()

    private lateinit var _isDebuggable: () -> Boolean
    fun isDebuggable() = _isDebuggable()


    private lateinit var _logger: BizLoggerDelegate
    fun getLogger() = _logger

    private lateinit var _eventTracker: BizEventTrackerDelegate
    fun getEventTracker() = _eventTracker

    private lateinit var _listenerDispatcher: AudioRecordListenerDispatcher
    fun getListenerDispatcher() = _listenerDispatcher


    private lateinit var _recordConfig: AudioRecordConfig
    fun getRecordConfig() = _recordConfig


    // region 登录信息管理器

    private lateinit var _passportManager: BizPassportManagerDelegate
    /**
     * Each user field is read from the passport delegate on every call, so the values follow login
     * changes without calling doInit again.
     */
    fun getUserBusinessId() = _passportManager.getUserBusinessId()
    fun getUserId() = _passportManager.getUserId()
    fun getUserPhone() = _passportManager.getUserPhone()
    fun getUserToken() = _passportManager.getUserToken()

    // endregion

    // region 订单管理器

    private lateinit var _orderServingManager: BizOrderServingManagerDelegate
    /**
     * The serving state is queried live from the delegate each time, not stored here.
     */
    fun isOrderServing() = _orderServingManager.isOrderServing()

    // endregion

    // region 上传管理器

    private lateinit var _uploadService: BizAudioUploaderDelegate
    fun getUploadService() = _uploadService

    // endregion

    // region 最新录音订单缓存

    private var _latestRecordOrder: BizOrder? = null
    fun getLatestRecordOrder() = _latestRecordOrder
    /**
     * This returns null until updateLatestRecordOrderCache has run at least once, because the
     * field starts as null.
     */
    fun getLatestRecordOrderId() = _latestRecordOrder?.orderId()
    fun updateLatestRecordOrderCache(order: BizOrder) {
        // Every field of the incoming order is logged before the cache is replaced, so the log
        // shows exactly what was stored.
        getLogger().log(
            "AudioRecordBizHolder -> 更新订单缓存：" +
                    "订单id = ${order.orderId()}, " +
                    "业务线id = ${order.businessLineId()}," +
                    "是否允许录音 = ${order.isRecordAllowed()}," +
                    "目标录音时长 = ${order.targetRecordDuration()}," +
                    "是否拼车单 = ${order.isCarpoolOrder()}," +
                    "订单是否已结束 = ${order.isOrderEnded()}," +
                    "行程是否已结束 = ${order.isTripEnded()}"
        )
        // The new order overwrites the previous one with no comparison, so a stale or duplicate
        // order still replaces the cache.
        _latestRecordOrder = order
    }

    // endregion


    // region 录音标记

    private val _recordFlags by lazy {
        // Kotlin's default lazy is synchronized, so threads that race on first access still share
        // a single RecordFlags instance.
        RecordFlags()
    }

    fun getRecordFlags() = _recordFlags

    // endregion

    // region 初始化

    fun doInit(
        context: () -> Context,
        isDebuggable: () -> Boolean,
        logger: BizLoggerDelegate,
        eventTracker: BizEventTrackerDelegate,
        listenerDispatcher: AudioRecordListenerDispatcher,
        recordConfig: AudioRecordConfig,
        passportManager: BizPassportManagerDelegate,
        orderServingManager: BizOrderServingManagerDelegate,
        uploadService: BizAudioUploaderDelegate
    ) {
        // A repeated doInit call replaces all the dependencies, and later getter calls see the new
        // ones.
        _context = context
        _isDebuggable = isDebuggable
        _logger = logger
        _eventTracker = eventTracker
        _listenerDispatcher = listenerDispatcher
        _recordConfig = recordConfig
        _passportManager = passportManager
        _orderServingManager = orderServingManager
        _uploadService = uploadService
    }

    // endregion
}
