/*
 * Opens the push connection on an IdleWorker after posting a connecting notification, and closes
 * it again on stop. start stops any earlier worker before making a new one. The new worker's task
 * copies the signed-in ticket into the shared PushService.config and connects TPushManager with
 * it. If TPushManager is connected afterwards, the task tells DiPushCenter's on-start listeners.
 * stop stops a pending worker before disconnecting. Every notification uses one fixed id, so each
 * replaces the last and clearAllNotification removes whichever is showing.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.UserSession
import com.didi.sdk.business.api.push.PushConfig
import com.didi.sdk.business.api.push.PushService
import com.didi.sdk.business.api.push.PushServiceProxy
import com.didi.sdk.foundation.push.PushEnvironment
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.util.IdleWorker
import com.didi.sdk.tpush.contrl.TPushManager

/**
 * Opens the push connection with the signed-in driver's ticket once the main thread is idle,
 * closes it, and keeps the notification of its state.
 */
object PushConnService {

    private const val TAG = "PushConnService -> "
    private const val CHANNEL_ID = "push_connection"
    private const val NOTIFICATION_ID = 1001

    /**
     * Only the most recent worker is held; start and stop both stop it before going on.
     */
    private var worker: IdleWorker? = null

    @JvmStatic
    fun start(isOffline: Boolean) {
        PushEnvironment.log(TAG, "start, offline = $isOffline")
        showConnectingNotification()
        worker?.stop()
        worker = IdleWorker(object : IdleWorker.Task {
            override fun execute() {
                // The ticket is read when the task runs, not when start is called, so a sign-in
                // between the two is picked up.
                PushService.config.ticket = UserSession.getInstance().ticket
                TPushManager.getInstance().connect(PushService.config.ticket)
                // Checked right after connect; if the link is not up at that moment, the on-start
                // listeners are not told from here.
                if (TPushManager.getInstance().isConnected) {
                    DiPushCenter.notifyOnStartDiPush(isOffline)
                }
            }
        }).apply { start() }
    }

    @JvmStatic
    fun stop() {
        worker?.stop()
        TPushManager.getInstance().disconnect()
    }

    @JvmStatic
    fun clearAllNotification() = manager().cancel(NOTIFICATION_ID)

    @JvmStatic
    fun showConnectingNotification() = notify { it.getPushConnectingTitle() }

    @JvmStatic
    fun showConnectedNotification() = notify { it.getPushConnectedTitle() }

    /**
     * Shows the title that the app's push config gives; none when it gives no titles.
     */
    private fun notify(title: (PushConfig.NotificationConfigProvider) -> String) {
        val provider = PushServiceProxy.getInstance().status?.callback?.getNotificationConfigProvider() ?: return
        val context = ContextProviderService.getInstance().appContext
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a second one, so calling
            // this on every notify is fine.
            manager().createNotificationChannel(NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(context, CHANNEL_ID)
        } else {
            // Before Android 8.0 there are no channels, so the deprecated one-argument builder is
            // used.
            @Suppress("DEPRECATION") Notification.Builder(context)
        }
        // Same id each time, so a connected title replaces a connecting one in place.
        manager().notify(NOTIFICATION_ID, builder.setContentTitle(title(provider))
            .setSmallIcon(android.R.drawable.stat_notify_sync).setOngoing(true).build())
    }

    private fun manager() = ContextProviderService.getInstance().appContext
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
