/*
 * Fans out audio recording, upload, microphone permission, login, online, order, trip and TTS
 * events to listener sets kept per event kind. The class is itself the listener that the recorder,
 * the uploader and the business managers call back, so each incoming event passes through one
 * handler here. The handler updates the shared recordStateController and audioRecordTracker where
 * relevant, then forwards the event to the registered listeners. doInit must run before manager
 * events arrive, and deInit should mirror it so the managers drop this instance.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.audiorecorder.helper.AudioUploader
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder
import com.didi.sdk.audiorecorder.model.RecordResult
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordContext.audioRecordTracker
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordContext.logger
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordContext.recordStateController
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback

/**
 * 全局事件分发器
 *
 */
internal class AudioRecordListenerDispatcher(
        private val _acquirePassportManager: () -> BizPassportManager?,
        private val _acquireOnlineStateManager: () -> BizOnlineStateManager?,
        private val _acquireOrderServingManager: () -> BizOrderServingManager?,
        private val _acquireTtsService: () -> TtsService?
) : AudioUploader.UploadListener, AudioRecorder.RecordListener,
        AudioRecorder.OnErrorListener,
        AudioRecorder.DurationChangedListener,
        OnlineStateChangedListener,
        OrderOrStateChangedListener,
        TravelServingStateChangedListener,
        TtsListener,
        LoginStateChangedListener {

    /**
     * Each manager is fetched through its supplier at call time, and a null result skips that
     * registration without error. The order-serving manager is asked twice because this one object
     * is registered both as the trip begin/end listener and as the order-change listener.
     */
    fun doInit() {
        _acquirePassportManager()?.registerLoginStateChangedListener(this)
        _acquireOnlineStateManager()?.registerOnlineStateChangedListener(this)
        _acquireOrderServingManager()?.registerTravelServingStateChangedListener(this)
        _acquireOrderServingManager()?.registerOrderOrStateChangeListener(this)
        _acquireTtsService()?.registerTtsListener(this)
    }

    /**
     * The same suppliers are queried again here, so unregistering only reaches the managers they
     * return now. If a supplier returned null at init but not now, or the reverse, the register
     * and unregister calls will not match.
     */
    fun deInit() {
        _acquirePassportManager()?.unregisterLoginStateChangedListener(this)
        _acquireOnlineStateManager()?.unregisterOnlineStateChangedListener(this)
        _acquireOrderServingManager()?.unregisterTravelServingStateChangedListener(this)
        _acquireOrderServingManager()?.unregisterOrderOrStateChangeListener(this)
        _acquireTtsService()?.unregisterTtsListener(this)
    }

    /**
     * 注册"录音服务的启停"事件监听
     *
     * @param listener 录音服务的启停事件监听
     */
    fun registerRecordStateListener(listener: AudioRecordStateListener) {
        logger.info("AudioRecordListenerDispatcher -> 注册录音状态监听：$listener")
        recordStateListeners.add(listener)
    }

    /**
     * 反注册"录音服务的启停"事件监听
     *
     * @param listener 录音服务的启停事件监听
     */
    fun unregisterRecordStateListener(listener: AudioRecordStateListener) {
        logger.info("AudioRecordListenerDispatcher -> 反注册录音状态监听：$listener")
        recordStateListeners.remove(listener)
    }

    /**
     * 录音启动时调用
     */
    override fun onStart() {
        logger.info("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已开始录音")
        // The controller is updated before any listener is called, so code inside
        // onAudioRecordStart already runs against the started state.
        recordStateController.startRecording()
        // The listeners are iterated over a snapshot copy. A listener that registers or
        // unregisters during its own callback therefore does not change the loop that is running,
        // and the change takes effect from the next event.
        ArrayList(recordStateListeners).forEach {
            it.onAudioRecordStart()
        }
    }

    /**
     * 录音续发时调用
     */
    override fun onResume() {
        logger.info("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已继续开始录音")
        // Resume sends the controller the same startRecording signal as a fresh start; only the
        // listener callback differs.
        recordStateController.startRecording()
        ArrayList(recordStateListeners).forEach {
            it.onAudioRecordResume()
        }
    }

    /**
     * 录音暂停时调用
     */
    override fun onPause() {
        logger.info("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已暂停录音")
        // Pausing moves the controller to its paused state before onAudioRecordPause reaches the
        // listeners.
        recordStateController.pauseRecording()
        ArrayList(recordStateListeners).forEach {
            it.onAudioRecordPause()
        }
    }

    /**
     * 录音停止时调用
     */
    override fun onStop() {
        logger.info("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已停止录音")
        // On the controller side, stop uses the same pauseRecording call as pause, so only the
        // listener callback onAudioRecordStop tells the two apart.
        recordStateController.pauseRecording()
        ArrayList(recordStateListeners).forEach {
            it.onAudioRecordStop()
        }
    }

    /**
     * 注册"录音服务启动错误"事件监听
     *
     * @param listener 录音服务启动错误事件监听
     */
    fun registerRecordErrorListener(listener: AudioRecordErrorListener) {
        logger.info("AudioRecordListenerDispatcher -> 注册录音启动报错监听：$listener")
        recordErrorListeners.add(listener)
    }

    /**
     * 反注册"录音服务启动错误"事件监听
     *
     * @param listener 录音服务启动错误事件监听
     */
    fun unregisterRecordErrorListener(listener: AudioRecordErrorListener) {
        logger.info("AudioRecordListenerDispatcher -> 反注册录音启动报错监听：$listener")
        recordErrorListeners.remove(listener)
    }

    /**
     * 录音服务启动失败
     */
    override fun onError(errCode: Int) {
        logger.info("AudioRecordListenerDispatcher -> 分发录音启动报错事件：$errCode")
        // A recorder error also sends the controller pauseRecording before the error code is
        // forwarded, and errCode passes through unchanged.
        recordStateController.pauseRecording()
        ArrayList(recordErrorListeners).forEach {
            it.onError(errCode)
        }
    }

    /**
     * 注册"录音累计时长"事件监听
     *
     * @param listener 录音累计时长事件监听
     */
    fun registerRecordDurationListener(listener: AudioRecordDurationListener) {
        logger.info("AudioRecordListenerDispatcher -> 注册录音时长监听：$listener")
        recordDurationListeners.add(listener)
    }

    /**
     * 反注册"录音累计时长"事件监听
     *
     * @param listener 录音累计时长事件监听
     */
    fun unregisterRecordDurationListener(listener: AudioRecordDurationListener) {
        logger.info("AudioRecordListenerDispatcher -> 反注册录音时长监听：$listener")
        recordDurationListeners.remove(listener)
    }

    /**
     * Unlike the other handlers, this one writes no log and makes no controller or tracker call.
     * The duration value goes to each listener exactly as the recorder gave it.
     */
    override fun onTimeTick(duration: Int) {
        ArrayList(recordDurationListeners).forEach {
            it.onTimeTick(duration)
        }
    }

    /**
     * 注册"录音授权状态变化"事件监听
     *
     * @param listener 录音授权状态监听
     */
    fun registerMicPermissionGrantListener(listener: MicPermissionCheckCallback) {
        logger.info("AudioRecordListenerDispatcher -> 注册麦克风授权状态变化监听：$listener")
        micPermissionChangedListeners.add(listener)
    }

    /**
     * 反注册"录音授权状态变化"事件监听
     *
     * @param listener 录音授权状态监听
     */
    fun unregisterMicPermissionGrantListener(listener: MicPermissionCheckCallback) {
        logger.info("AudioRecordListenerDispatcher -> 反注册麦克风授权状态变化监听：$listener")
        micPermissionChangedListeners.remove(listener)
    }

    /**
     * Nothing in this class calls this method; it is a public entry point for whoever checks the
     * permission. The controller receives the same onRecordAllowed call that going online sends,
     * then the tracker records true, then the listeners run.
     */
    fun notifyMicPermissionGranted() {
        logger.info("AudioRecordListenerDispatcher -> 分发麦克风权限已授予事件")
        recordStateController.onRecordAllowed()
        audioRecordTracker.reportMicPermission(true)
        ArrayList(micPermissionChangedListeners).forEach {
            it.onMicPermissionGranted()
        }
    }

    fun notifyMicPermissionDenied() {
        logger.info("AudioRecordListenerDispatcher -> 分发麦克风权限已禁止事件")
        // Denial mirrors the grant path: the controller is disallowed, the tracker records false,
        // and then the listeners are told.
        recordStateController.onRecordDisallowed()
        audioRecordTracker.reportMicPermission(false)
        ArrayList(micPermissionChangedListeners).forEach {
            it.onMicPermissionDenied()
        }
    }

    /**
     * 注册"录音上传结果"事件监听
     *
     * @param listener 录音上传结果监听
     */
    fun registerAudioUploadListener(listener: AudioRecordUploadListener) {
        logger.info("AudioRecordListenerDispatcher -> 注册录音上传结果监听：$listener")
        audioUploadListeners.add(listener)
    }

    /**
     * 反注册"录音上传结果"事件监听
     *
     * @param listener 录音上传结果监听
     */
    fun unregisterAudioUploadListener(listener: AudioRecordUploadListener) {
        logger.info("AudioRecordListenerDispatcher -> 反注册录音上传结果监听：$listener")
        audioUploadListeners.remove(listener)
    }

    override fun onSuccess(recordResult: RecordResult) {
        logger.info("AudioRecordListenerDispatcher -> 录音上传成功：$recordResult")
        // The tracker receives the full RecordResult before any listener is notified. Listeners
        // only ever see the reduced SimpleRecord form.
        audioRecordTracker.reportUploadSuccess(recordResult)

        ArrayList(audioUploadListeners).forEach {
            // convert2Simple runs inside the loop, so each listener gets its own SimpleRecord
            // built from the same RecordResult. With three listeners, three objects are created.
            it.onSuccess(convert2Simple(recordResult))
        }
    }

    override fun onFail(recordResult: RecordResult, errNo: Int, throwable: Throwable?) {
        logger.info("AudioRecordListenerDispatcher -> 录音上传失败：errNo = $errNo, $recordResult")
        audioRecordTracker.reportUploadFailure(recordResult, errNo, throwable)

        ArrayList(audioUploadListeners).forEach {
            // The failure path keeps the same field mapping. errNo and the possibly null throwable
            // are forwarded unchanged.
            it.onFail(convert2Simple(recordResult), errNo, throwable)
        }
    }

    /**
     * Copies seven fields from RecordResult into the public SimpleRecord. The only renamed field
     * is duration, which becomes durationSec. Other RecordResult data is not passed to upload
     * listeners.
     */
    private fun convert2Simple(result: RecordResult)
            = AudioRecordUploadListener.SimpleRecord(
            fileName = result.fileName,
            filePath = result.filePath,
            durationSec = result.duration,
            fileSize = result.fileSize,
            sampleRate = result.sampleRate,
            orderId = result.orderId,
            timestamp = result.timestamp
    )

    /**
     * 注册"登陆状态"事件监听
     *
     * @param listener 登陆状态事件监听
     */
    fun registerLoginStateChangedListener(listener: LoginStateChangedListener) {
        logger.info("AudioRecordListenerDispatcher -> 注册登录状态变化监听：$listener")
        loginStateListeners.add(listener)
    }

    /**
     * 反注册"登陆状态"事件监听
     *
     * @param listener 登陆状态事件监听
     */
    fun unregisterLoginStateChangedListener(listener: LoginStateChangedListener) {
        logger.info("AudioRecordListenerDispatcher -> 反注册登录状态变化监听：$listener")
        loginStateListeners.remove(listener)
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        logger.info("AudioRecordListenerDispatcher -> ${if (isLogin) "已登录" else "已登出"}")
        // isLogin selects onLogin or onLogout on the controller. The tracker then records the
        // state, and external listeners hear of it last.
        recordStateController.run {
            if (isLogin) onLogin() else onLogout()
        }
        audioRecordTracker.reportLoginState(isLogin)

        ArrayList(loginStateListeners).forEach {
            it.onLoginStateChanged(isLogin)
        }
    }

    /**
     * 注册"出收车状态"事件监听
     *
     * @param listener 出收车状态事件监听
     */
    fun registerOnlineStateChangedListener(listener: OnlineStateChangedListener) {
        logger.info("AudioRecordListenerDispatcher -> 注册出收车状态变化监听：$listener")
        onlineStateListeners.add(listener)
    }

    /**
     * 反注册"出收车状态"事件监听
     *
     * @param listener 出收车状态事件监听
     */
    fun unregisterOnlineStateChangedListener(listener: OnlineStateChangedListener) {
        logger.info("AudioRecordListenerDispatcher -> 反注册出收车状态变化监听：$listener")
        onlineStateListeners.remove(listener)
    }

    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        // The log line combines two flags: triggeredBySetOnline chooses between the manual and
        // passive wording, and isOnline chooses between going out and coming back.
        logger.info("AudioRecordListenerDispatcher -> ${if (triggeredBySetOnline) "手动" else "被动"}${if (isOnline) "出车" else "收车"}成功")
        recordStateController.run {
            // Going online is mapped to the same onRecordAllowed and onRecordDisallowed calls that
            // the microphone permission paths use.
            if (isOnline) onRecordAllowed() else onRecordDisallowed()
        }
        // Both flags reach the tracker and, below, every listener, so a listener can tell a manual
        // online change from a passive one.
        audioRecordTracker.reportOnlineState(isOnline, triggeredBySetOnline)

        ArrayList(onlineStateListeners).forEach {
            it.onOnlineStateChanged(isOnline, triggeredBySetOnline)
        }
    }

    /**
     * 注册"订单开始/结束服务"事件监听
     *
     * @param listener 订单开始/结束服务事件监听
     */
    fun registerTravelServingStateChangedListener(listener: TravelServingStateChangedListener) {
        logger.info("AudioRecordListenerDispatcher -> 注册订单状态变化监听：$listener")
        servingStateListeners.add(listener)
    }

    /**
     * 反注册"订单开始/结束服务"事件监听
     *
     * @param listener 订单开始/结束服务事件监听
     */
    fun unregisterTravelServingStateChangedListener(listener: TravelServingStateChangedListener) {
        logger.info("AudioRecordListenerDispatcher -> 反注册订单状态变化监听：$listener")
        servingStateListeners.remove(listener)
    }

    override fun onTravelBegin() {
        logger.info("AudioRecordListenerDispatcher -> 行程开始服务")
        // Only the controller is told about the trip start here; no tracker report is made for
        // trip begin or end.
        recordStateController.onTravelBegin()
        ArrayList(servingStateListeners).forEach {
            it.onTravelBegin()
        }
    }

    override fun onTravelEnd() {
        logger.info("AudioRecordListenerDispatcher -> 行程停止服务")
        // Trip end takes the same path as begin: controller first, then a snapshot of the
        // serving-state listeners.
        recordStateController.onTravelEnd()
        ArrayList(servingStateListeners).forEach {
            it.onTravelEnd()
        }
    }

    /**
     * 注册"订单或订单状态变化"事件监听
     *
     * @param listener 订单或订单状态变化事件监听
     */
    fun registerOrderOrStateChangeListener(listener: OrderOrStateChangedListener) {
        logger.info("AudioRecordListenerDispatcher -> 注册订单或其状态变化监听：$listener")
        orderOrStateListeners.add(listener)
    }

    /**
     * 反注册"订单或订单状态变化"事件监听
     *
     * @param listener 订单或订单状态变化事件监听
     */
    fun unregisterOrderOrStateChangeListener(listener: OrderOrStateChangedListener) {
        logger.info("AudioRecordListenerDispatcher -> 反注册订单或其状态变化监听：$listener")
        orderOrStateListeners.remove(listener)
    }

    override fun onOrderOrStateChanged(order: BizOrder) {
        // Only order.orderState appears in the log. This handler makes no controller or tracker
        // call, so order changes reach outside listeners without altering recording state here.
        logger.info("AudioRecordListenerDispatcher -> 订单或其状态已变化：${order.orderState}")
        ArrayList(orderOrStateListeners).forEach {
            it.onOrderOrStateChanged(order)
        }
    }

    /**
     * 注册"TTS播报状态变化"事件监听
     *
     * @param listener TTS播报状态变化事件监听
     */
    fun registerTtsListener(listener: TtsListener) {
        logger.info("AudioRecordListenerDispatcher -> 注册TTS播报监听：$listener")
        ttsListeners.add(listener)
    }

    /**
     * 反注册"TTS播报状态变化"事件监听
     *
     * @param listener TTS播报状态变化事件监听
     */
    fun unregisterTtsListener(listener: TtsListener) {
        logger.info("AudioRecordListenerDispatcher -> 反注册TTS播报监听：$listener")
        ttsListeners.remove(listener)
    }

    /**
     * TTS events pass straight through with no log or state change. ttsData may be null, and len
     * is forwarded as given without being checked against the array.
     */
    override fun onTtsStart(taskId: Int, ttsData: ByteArray?, len: Int) {
        ArrayList(ttsListeners).forEach {
            it.onTtsStart(taskId, ttsData, len)
        }
    }

    /**
     * The stop event carries only taskId, which listeners can use to match it with an earlier
     * onTtsStart.
     */
    override fun onTtsStop(taskId: Int) {
        ArrayList(ttsListeners).forEach {
            it.onTtsStop(taskId)
        }
    }

    /**
     * Each listener kind lives in its own concurrent set, so registering the same instance twice
     * keeps one entry and dispatches to it once, and register, unregister and dispatch may run on
     * different threads (the recorder's, the uploader's, the main one).
     */
    private val recordStateListeners by lazy(AudioRecordStateListenerSetSupplier)
    /**
     * Each field is delegated through lazy to its supplier object. The set is therefore created on
     * first access, whether by a register, an unregister or a dispatch, and that same instance is
     * reused afterwards.
     */
    private val recordErrorListeners by lazy(AudioRecordErrorListenerSetSupplier)
    private val recordDurationListeners by lazy(AudioRecordDurationListenerSetSupplier)
    private val micPermissionChangedListeners by lazy(MicPermissionCheckCallbackSetSupplier)
    private val audioUploadListeners by lazy(UploadListenerSetSupplier)
    private val loginStateListeners by lazy(LoginStateListenerSetSupplier)
    private val onlineStateListeners by lazy(OnlineStateListenerSetSupplier)
    private val servingStateListeners by lazy(TravelServingStateListenerSetSupplier)
    private val orderOrStateListeners by lazy(OrderOrStateListenerSetSupplier)
    private val ttsListeners by lazy(TtsListenerSetSupplier)
}
