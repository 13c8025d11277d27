/*
 * Collects everything the audio-record module needs from the business side, given once to
 * AudioRecordService.init. The context and debug flag are suppliers, read when needed rather than
 * fixed at start. AudioRecordBizManagers holds suppliers of the managers whose events the
 * dispatcher follows, along with the listener interfaces the module registers with them. The
 * passport and order serving sides appear twice: as managers that send events, and as delegates
 * that answer reads of the current state.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import android.content.Context
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.TTServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate

/**
 * What the business side hands the audio-record module at its start (AudioRecordService.init).
 */
class AudioRecordServiceConfig(
    val context: () -> Context,
    val isDebuggable: () -> Boolean,
    val logger: BizLoggerDelegate,
    val eventTracker: BizEventTrackerDelegate,
    val recordConfig: AudioRecordConfig,
    val bizManagers: AudioRecordBizManagers,
    val passportManager: BizPassportManagerDelegate,
    val orderServingManager: BizOrderServingManagerDelegate,
    val uploadService: BizAudioUploaderDelegate
) {

    /**
     * Suppliers of the business managers whose events the module follows; one that gives null at
     * the start is not followed.
     */
    class AudioRecordBizManagers(
        val passportManager: () -> BizPassportManager?,
        val onlineStateManager: () -> BizOnlineStateManager?,
        val orderServingManager: () -> BizOrderServingManager?,
        val ttsService: () -> TtsService?
    ) {

        /**
         * The module registers its login listener here and unregisters it here too; the listener
         * type extends the driver-info service's own listener.
         */
        interface BizPassportManager {
            fun registerLoginStateChangedListener(listener: LoginStateChangedListener)
            fun unregisterLoginStateChangedListener(listener: LoginStateChangedListener)

            /**
             * Adds no methods of its own; its callbacks are those of
             * DriverInfoServiceProvider.LoginStateChangedListener.
             */
            interface LoginStateChangedListener : DriverInfoServiceProvider.LoginStateChangedListener
        }

        /**
         * Sends going online and offline. The module's listener checks the microphone on each
         * online event.
         */
        interface BizOnlineStateManager {
            fun registerOnlineStateChangedListener(listener: OnlineStateChangedListener)
            fun unregisterOnlineStateChangedListener(listener: OnlineStateChangedListener)

            /**
             * Its callback comes from OnlineStateService.Listener and reports the new state and
             * whether the driver set it.
             */
            interface OnlineStateChangedListener : OnlineStateService.Listener
        }

        /**
         * Sends two kinds of events, each with its own register and unregister pair: the trip's
         * begin and end, and each order or state change.
         */
        interface BizOrderServingManager {
            fun registerTravelServingStateChangedListener(listener: TravelServingStateChangedListener)
            fun unregisterTravelServingStateChangedListener(listener: TravelServingStateChangedListener)
            fun registerOrderOrStateChangeListener(listener: OrderOrStateChangedListener)
            fun unregisterOrderOrStateChangeListener(listener: OrderOrStateChangedListener)

            /**
             * The order being served began (the trip's recording may start) or ended.
             */
            interface TravelServingStateChangedListener {
                // Begin and end drive RecordStateController's travel flag, which decides whether
                // the recorder may run.
                fun onTravelBegin()
                fun onTravelEnd()
            }

            /**
             * Another order is served, or the served order's state changed.
             */
            interface OrderOrStateChangedListener {
                /**
                 * Receives the order as it now stands; AudioRecordService caches it as the latest
                 * order.
                 */
                fun onOrderOrStateChanged(order: BizOrder)
            }

            /**
             * What the module reads of an order. orderId is the id cached as the latest order.
             */
            interface BizOrder {
                val orderState: Int
                fun orderId(): String
                fun businessLineId(): Int
                /**
                 * Whether this order may be recorded at all.
                 */
                fun isRecordAllowed(): Boolean

                /**
                 * Seconds; 0: as long as the trip.
                 */
                fun targetRecordDuration(): Int
                fun isCarpoolOrder(): Boolean
                fun isOrderEnded(): Boolean
                fun isTripEnded(): Boolean
            }
        }

        /**
         * Sends text-to-speech events through listeners that extend TTServiceProvider.Listener.
         */
        interface TtsService {
            fun registerTtsListener(listener: TtsListener)
            fun unregisterTtsListener(listener: TtsListener)

            interface TtsListener : TTServiceProvider.Listener
        }
    }
}
