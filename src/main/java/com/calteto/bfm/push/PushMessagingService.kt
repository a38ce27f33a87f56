/*
 * Receives Firebase Cloud Messaging events. New tokens are passed to the injected PushUseCase
 * inside a coroutine. Incoming messages become system notifications only when the use case reports
 * push as enabled. Notification title and text come from the data payload first and fall back to
 * the notification payload. onCreate must inject before any callback reads pushUseCase. Coroutines
 * run on the main dispatcher under a job that onDestroy cancels.
 */
package com.calteto.bfm.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calteto.bfm.App
import com.calteto.bfm.R
import com.calteto.bfm.network.usecase.PushUseCase
import com.calteto.bfm.ui.main.MainActivity

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class PushMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var pushUseCase: PushUseCase

    private val serviceJob = Job()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    /**
     * Injects pushUseCase through the app component's subcomponent; onNewToken and
     * onMessageReceived both read it, and reading the lateinit field before this would throw.
     */
    override fun onCreate() {
        (application as App).appComponent.pushMessagingSubComponentBuilder()
            .build()
            .inject(this)
        super.onCreate()
    }

    override fun onDestroy() {
        // Cancelling the job stops any token upload still running when the service is destroyed.
        serviceJob.cancel()
        super.onDestroy()
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Timber.d("Push token $newToken")
        serviceScope.launch {
            pushUseCase.sendPushToken(newToken)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("Push $remoteMessage")
        val notificationData = readNotificationData(remoteMessage)

        if (pushUseCase.isPushEnable()) {
            sendNotification(notificationData)
        }
    }

    /**
     * Each field uses a non-empty data value first, then the notification payload, then an empty
     * string. For example, a missing KEY_TITLE with notification title "Hi" gives the title "Hi".
     */
    private fun readNotificationData(remoteMessage: RemoteMessage?): NotificationData {
        val title = remoteMessage?.data?.get("KEY_TITLE") ?: ""
        val message = remoteMessage?.data?.get("KEY_MESSAGE") ?: ""
        val notificationData = NotificationData(title, message)

        if (notificationData.title.isEmpty()) {
            notificationData.title = remoteMessage?.notification?.title ?: ""
        }

        if (notificationData.message.isEmpty()) {
            notificationData.message = remoteMessage?.notification?.body ?: ""
        }

        return notificationData
    }

    private fun sendNotification(notificationData: NotificationData) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26; registering an ID that already exists does not create a
        // duplicate channel, so this can repeat for every message.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Request code 0 and an identical intent mean all notifications share one PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_logo)
            .setContentTitle(notificationData.title)
            .setContentText(notificationData.message)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(CHANNEL_ID)
        }

        with(NotificationManagerCompat.from(this)) {
            // The ID is the current millisecond time truncated to Int, so later notifications
            // usually get new IDs instead of replacing earlier ones; two posted in the same
            // millisecond share an ID.
            notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
        }
    }

    companion object {
        const val CHANNEL_ID = "fcm_notification_channel_id"
        const val CHANNEL_NAME = "BusinessFM"

        const val CHANNEL_DESCRIPTION = "BusinessFM_description"
    }
}
