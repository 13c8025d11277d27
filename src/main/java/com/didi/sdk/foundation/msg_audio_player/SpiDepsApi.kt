package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.api.TTServiceProvider
import kotlin.jvm.JvmStatic

/**
 * 门面：统一持有 `RequestEnvService`/`TTService` 实例，对外暴露简化方法。
 */
class SpiDepsApi {

    companion object {
        /**
         * The instance is fetched on first use rather than at class load, and that one instance is
         * reused afterwards; Kotlin's default lazy is synchronized, so concurrent first calls
         * still get a single instance.
         */
        private val reqEnvLazy = lazy { RequestEnvService.getInstance() }
        private val ttsServiceLazy = lazy { TTService.getInstance() }

        private fun getReqEnv(): RequestEnvService = reqEnvLazy.value
        private fun getTtsService(): TTService = ttsServiceLazy.value

        // ========== TtsService 代理 ==========
        /**
         * DMC 播放 Tts
         * @param voiceData 语音数据
         * @param priority 播放优先级
         * @param listener 播放结果的监听回调
         * @param msgId 消息标识
         * @param extInfo 扩展信息
         * @return 任务 id
         */
        @JvmStatic
        fun playTtsFromDmc(
            voiceData: ByteArray,
            @TTServiceProvider.Priority priority: Int,
            listener: TTServiceProvider.Listener,
            msgId: String,
            extInfo: String?
        ): Int {
            // The task id returned here is the value cancelTtsTask expects.
            return getTtsService().playTts(
                voiceData, priority, listener, msgId, extInfo
            )
        }

        /**
         * 打车流程播放 Tts
         * @param voiceData 语音数据
         * @param priority 播放优先级
         * @param listener 播放结果的监听回调
         * @param msgId 消息标识
         * @param extInfo 扩展信息
         * @return 任务 id
         */
        @JvmStatic
        fun playTtsFromTrip(
            voiceData: ByteArray,
            @TTServiceProvider.Priority priority: Int,
            listener: TTServiceProvider.Listener,
            msgId: String,
            extInfo: String?
        ): Int {
            // This forwards exactly like playTtsFromDmc; only the entry point differs for callers.
            return getTtsService().playTts(
                voiceData, priority, listener, msgId, extInfo
            )
        }

        /**
         * 根据任务 id 取消播放
         * @param taskId 任务 id
         */
        @JvmStatic
        fun cancelTtsTask(taskId: Int) {
            // This calls getInstance on every cancel instead of reading the lazily cached service.
            TTService.getInstance().cancelTask(taskId)
        }

        // ========== ReqEnv 代理 ==========
        @JvmStatic
        fun getApiV1DriverUrl() = getReqEnv().getApiV1DriverUrl()
    }
}
