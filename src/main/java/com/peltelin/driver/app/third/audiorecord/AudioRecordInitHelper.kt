/*
 * Connects the audio-record module to the app. Sign-in, online state, text-to-speech and the
 * served order are each adapted from an app service. One Passport and one ServingOrderEvents are
 * built per init, and each is handed over twice: inside AudioRecordBizManagers and as the matching
 * manager. ServingOrderEvents listens to ServingService and turns each change of the served order
 * into trip-begin, trip-end and order-change calls on its own listener sets.
 */
package com.peltelin.driver.app.third.audiorecord

import android.app.Application
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.api.UserSession
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc.ServingInfo
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.peltelin.driver.app.AppEnvironment
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Starts the audio-record module with the app's own managers: the sign-in (UserSession), the online
 * state, the order being served (ServingService) and text-to-speech (TTService).
 */
object AudioRecordInitHelper {

    /**
     * The tag under which every message from the audio module is written to the business log.
     */
    private const val TAG = "AudioRecord"

    @JvmStatic
    fun init(app: Application) {
        // The same instance serves as the passport inside bizManagers and as passportManager. The
        // same holds for serving on the next line, so only one ServingService listener is added.
        val passport = Passport()
        val serving = ServingOrderEvents()
        AudioRecordService.init(AudioRecordServiceConfig(
            context = { app },
            isDebuggable = { AppEnvironment.isDebug() },
            logger = object : BizLoggerDelegate {
                override fun log(msg: String) = BusinessLogger.getInstance().log(TAG, msg)
            },
            eventTracker = object : BizEventTrackerDelegate {
                override fun track(eventId: String, params: Map<String, Any?>) = EventTracker.getInstance().track(eventId, params)
            },
            recordConfig = AudioRecordConfig(),
            bizManagers = AudioRecordBizManagers({ passport }, { OnlineState }, { serving }, { Tts }),
            passportManager = passport,
            orderServingManager = serving,
            uploadService = object : BizAudioUploaderDelegate {
                // The URL is built on each call, so it follows the request environment's current
                // driver URL.
                override fun getUploadUrl() = RequestEnvService.getInstance().apiV1DriverUrl + "uploadTripRecord"
            }
        ))
    }

    private class Passport : BizPassportManager, BizPassportManagerDelegate {
        override fun registerLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) =
            UserSession.getInstance().addLoginListener(listener)

        override fun unregisterLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) =
            UserSession.getInstance().removeLoginListener(listener)

        /**
         * The app serves one business line and keeps no business id of the driver's.
         */
        override fun getUserBusinessId() = ""

        override fun getUserId(): String = UserSession.getInstance().userId

        /**
         * A null phone is handed on as an empty string, and so is a null ticket in getUserToken.
         */
        override fun getUserPhone(): String = UserSession.getInstance().phone ?: ""

        override fun getUserToken(): String = UserSession.getInstance().ticket ?: ""
    }

    private object OnlineState : BizOnlineStateManager {
        override fun registerOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) =
            OnlineStateService.getInstance().addListener(listener)

        override fun unregisterOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) =
            OnlineStateService.getInstance().removeListener(listener)
    }

    private object Tts : TtsService {
        override fun registerTtsListener(listener: TtsService.TtsListener) = TTService.getInstance().addListener(listener)

        override fun unregisterTtsListener(listener: TtsService.TtsListener) = TTService.getInstance().removeListener(listener)
    }

    /**
     * The trip's begin and end, and the order changes, as the order being served changes: another
     * order ends the trip of the one before and begins its own.
     */
    private class ServingOrderEvents : BizOrderServingManager, BizOrderServingManagerDelegate, ServingService.Listener {

        /**
         * Copy-on-write sets let listeners register or unregister while an event is being
         * delivered. Each delivery walks a snapshot, and a listener added twice is held once.
         */
        private val travelListeners = CopyOnWriteArraySet<BizOrderServingManager.TravelServingStateChangedListener>()
        private val orderListeners = CopyOnWriteArraySet<BizOrderServingManager.OrderOrStateChangedListener>()
        /**
         * Starts from the order already cached, so an order that is being served when this object
         * is built is not announced as new.
         */
        private var served: ServingInfo? = ServingService.getInstance().orderCache.servingInfo

        init {
            ServingService.getInstance().addListener(this)
        }

        /**
         * Reads the service's cache directly rather than served, so it reflects the cache even
         * before a change has been delivered here.
         */
        override fun isOrderServing() = ServingService.getInstance().orderCache.servingInfo != null

        override fun registerTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {
            travelListeners.add(listener)
        }

        override fun unregisterTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {
            travelListeners.remove(listener)
        }

        override fun registerOrderOrStateChangeListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {
            orderListeners.add(listener)
        }

        override fun unregisterOrderOrStateChangeListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {
            orderListeners.remove(listener)
        }

        /**
         * Synchronized so that reading and replacing served happen as one step for each change.
         * Two changes cannot then compare against the same before.
         */
        @Synchronized
        override fun onServingInfoChanged(servingInfo: ServingInfo?) {
            val before = served
            served = servingInfo
            // Null counts as an order id here. Going from no order to none gives false, and going
            // from none to order A gives true.
            val otherOrder = before?.orderId != servingInfo?.orderId
            // Worked cases. From A to B: travel end, then order change, then travel begin. From
            // none to A: order change, then begin. From A to none: only end. From A to A with a
            // new serviceState: only the order change. From A to A with the same state: nothing.
            if (before != null && otherOrder) {
                travelListeners.forEach { it.onTravelEnd() }
            }
            if (servingInfo != null && (otherOrder || before?.serviceState != servingInfo.serviceState)) {
                orderListeners.forEach { it.onOrderOrStateChanged(ServedOrder(servingInfo)) }
            }
            if (servingInfo != null && otherOrder) {
                travelListeners.forEach { it.onTravelBegin() }
            }
        }
    }

    /**
     * Wraps one ServingInfo snapshot for the order listeners.
     */
    private class ServedOrder(private val info: ServingInfo) : BizOrderServingManager.BizOrder {
        override val orderState get() = info.serviceState
        override fun orderId(): String = info.orderId
        override fun businessLineId() = info.businessType
        override fun isRecordAllowed() = info.isValid
        /**
         * Zero is handed on as the target recording length.
         */
        override fun targetRecordDuration() = 0
        override fun isCarpoolOrder() = info.isShared
        /**
         * An invalid order counts as ended even when it is unfinished. In that case recording is
         * not allowed, yet isTripEnded stays false.
         */
        override fun isOrderEnded() = info.isFinished || !info.isValid
        override fun isTripEnded() = info.isFinished
    }
}
