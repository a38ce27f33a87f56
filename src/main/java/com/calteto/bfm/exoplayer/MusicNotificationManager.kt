/*
 * Shows the media-style player notification for one session. The init block creates a controller
 * on the session token and a PlayerNotificationManager whose description adapter reads title,
 * text, tap intent and artwork from that controller's current metadata. showNotification attaches
 * a player so the notification follows its state, and hideNotification detaches it. Each title
 * request also fires newSongCallback and switches the rewind and fast-forward buttons by title.
 */
package com.calteto.bfm.exoplayer

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import coil.Coil
import coil.request.ImageRequest

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.calteto.bfm.R

class MusicNotificationManager(
        private val context: Context,
        sessionToken: MediaSessionCompat.Token,
        notificationListener: PlayerNotificationManager.NotificationListener,
        private val newSongCallback: () -> Unit
) {
    /**
     * Assigned in init after the controller exists; the inner adapter reaches it through the
     * enclosing instance.
     */
    private val notificationManager: PlayerNotificationManager

    fun showNotification(player: Player) {
        notificationManager.setPlayer(player)
    }

    fun hideNotification() {
        // Setting the player to null makes PlayerNotificationManager cancel the notification and
        // stop listening to the player.
        notificationManager.setPlayer(null)
    }

    companion object {
        /**
         * The builder uses this id and channel; the channel is created with the name from
         * notification_channel_name.
         */
        const val NOTIFICATION_ID = 1
        const val NOTIFICATION_CHANNEL_ID = "music"
    }

    inner class DescriptionAdapter(private val mediaController: MediaControllerCompat) : PlayerNotificationManager.MediaDescriptionAdapter {

        override fun getCurrentContentTitle(player: Player): CharSequence {
            // The notification manager calls this whenever it rebuilds the notification, not only
            // on a track change, so the callback can fire several times for one item.
            newSongCallback.invoke()
            with(notificationManager){
                // A title containing this fixed word hides rewind and fast-forward in both the
                // full and compact views. Any other title, including a null one, shows them.
                if (mediaController.metadata.description.title?.contains("Эфир") == true) {
                    setUseRewindAction(false)
                    setUseRewindActionInCompactView(false)
                    setUseFastForwardAction(false)
                    setUseFastForwardActionInCompactView(false)
                } else {
                    setUseRewindAction(true)
                    setUseRewindActionInCompactView(true)
                    setUseFastForwardAction(true)
                    setUseFastForwardActionInCompactView(true)
                }
            }

            return mediaController.metadata.description.title.toString()
        }

        override fun createCurrentContentIntent(player: Player): PendingIntent =
                mediaController.sessionActivity

        override fun getCurrentContentText(player: Player) =
                mediaController.metadata.description.subtitle.toString()

        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
            // Returns null at once, so the notification first appears without artwork; the image
            // arrives later through callback, which redraws the notification.
            return loadBitmap(callback)
        }

        private fun loadBitmap(callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
            // Coil loads the item's iconUri off the main path. On success the drawable goes to
            // callback as a bitmap; on failure the default station logo is sent instead.
            val request = ImageRequest.Builder(context)
                .data(mediaController.metadata.description.iconUri)
                .target(
                    onStart = {},
                    onError = {
                        ContextCompat.getDrawable(context, R.drawable.ic_default_station_logo)
                            ?.toBitmap()
                            ?.let(callback::onBitmap)
                    },
                    onSuccess = {
                        it.toBitmap().let(callback::onBitmap)
                    }
                )
                .build()
            Coil.imageLoader(context).enqueue(request)

            return null
        }
    }

    init {
        // Built on the same token as the session, so the adapter always reads the session's
        // current metadata and activity.
        val mediaController = MediaControllerCompat(context, sessionToken)
        notificationManager = PlayerNotificationManager.Builder(
            /* context= */ context,
            /* notificationId= */ NOTIFICATION_ID,
            /* channelId= */  NOTIFICATION_CHANNEL_ID
        )
            .setChannelNameResourceId(R.string.notification_channel_name)
            .setMediaDescriptionAdapter(DescriptionAdapter(mediaController))
            .setNotificationListener(notificationListener)
            .setSmallIconResourceId(R.drawable.notification_logo)
            .build()
            .apply {
                // Links the notification to the media session so the system presents it as media
                // controls for that session.
                setMediaSessionToken(sessionToken)
            }

    }
}
