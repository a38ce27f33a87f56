/*
 * Runs playback as a media browser service. onCreate builds the ExoPlayer, a session with its
 * connector and the notification manager, and wires them so that session commands reach
 * MusicPlaybackPreparer, which calls back into preparePlayer to load MusicSource's list into the
 * player. The connector reads metadata and queue descriptions from MusicSource.songs by the
 * player's window index, so the list and the player's source have to change together. The player
 * listener and the notification listener share isForegroundService to decide when the service
 * enters or leaves the foreground. The STOP extra, a cancelled notification and onDestroy each end
 * playback.
 */
package com.calteto.bfm.exoplayer

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import com.calteto.bfm.App
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The app's player: ExoPlayer behind a media session that MusicServiceConnection browses and
 * controls. The session commands go to MusicPlaybackPreparer; the media notification keeps the
 * service in the foreground while playing.
 */
class MusicService : MediaBrowserServiceCompat() {

    /**
     * All five are set in onCreate, which the system runs before any other callback of this
     * service; reading one before that throws.
     */
    private lateinit var exoPlayer: ExoPlayer
    private lateinit var dataSourceFactory: DefaultDataSource.Factory
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector
    private lateinit var musicNotificationManager: MusicNotificationManager

    /**
     * Main.immediate runs a command's work inside its onCommand (up to a first suspension), so a
     * playlist command and the playFromMediaId sent right after it are handled in that order.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * Tells whether startForeground is in effect, so onNotificationPosted calls it only once per
     * playing stretch; every path that leaves the foreground clears it.
     */
    private var isForegroundService = false

    companion object {
        /**
         * The current item's duration in ms, refreshed whenever the notification is updated.
         */
        var curSongDuration = 0L
            /**
             * Written only by the notification update callback. While the duration is unknown,
             * ExoPlayer reports C.TIME_UNSET, and that value is stored here unchanged.
             */
            private set
    }

    override fun onCreate() {
        super.onCreate()
        (application as App).appComponent.musicServiceComponentBuilder().build().inject(this)

        // Passing true makes ExoPlayer manage audio focus for these music attributes, and noisy
        // handling pauses playback when audio output becomes noisy, such as when headphones are
        // unplugged.
        exoPlayer = ExoPlayer.Builder(this)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .setUsage(C.USAGE_MEDIA)
                    .build(),
                true
            )
            .setHandleAudioBecomingNoisy(true)
            .build()
        // Kept so that every later preparePlayer builds its concatenated source with the same data
        // source setup.
        dataSourceFactory = DefaultDataSource.Factory(this)

        // Tapping the session, for example in the notification, opens the app's launch activity.
        // Without a launch intent this is null and the session gets no activity.
        val activityIntent = packageManager.getLaunchIntentForPackage(packageName)?.let {
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }
        mediaSession = MediaSessionCompat(this, SERVICE_TAG).apply {
            setSessionActivity(activityIntent)
            isActive = true
        }
        // Browser clients get their controller from this token, so it has to be set here, before
        // any client connects.
        sessionToken = mediaSession.sessionToken

        musicNotificationManager = MusicNotificationManager(
            this,
            mediaSession.sessionToken,
            MusicPlayerNotificationListener()
        ) {
            // Runs on each notification update, so curSongDuration follows the current item.
            curSongDuration = exoPlayer.duration
        }

        // The preparer shares the service's scope, player and factory. When it has the requested
        // item, it calls back here to load the whole list and seek to that item.
        val musicPlaybackPreparer =
            MusicPlaybackPreparer(this, serviceScope, exoPlayer, dataSourceFactory) { itemToPlay ->
                preparePlayer(itemToPlay)
            }

        mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
            setPlaybackPreparer(musicPlaybackPreparer)
            // Queue entries are described from MusicSource.songs by window index, in the same
            // order that asMediaSource builds.
            setQueueNavigator(MusicQueueNavigator())
            // The session carries the list's own metadata (type, date, viewed) for toTrack.
            setMediaMetadataProvider { player ->
                MusicSource.songs.getOrNull(player.currentMediaItemIndex)
                    ?: MediaMetadataCompat.Builder().build()
            }
            setPlayer(exoPlayer)
        }
        // Pausing leaves the foreground, and a playback error becomes a session event.
        exoPlayer.addListener(MusicPlayerEventListener())
        // The notification is bound to the player from the start; onNotificationPosted moves the
        // service into the foreground once the notification turns ongoing.
        musicNotificationManager.showNotification(exoPlayer)
    }

    /**
     * The item the session was asked for (playFromMediaId) plays from its start in the loaded list.
     */
    private fun preparePlayer(itemToPlay: MediaMetadataCompat?) {
        // indexOf compares metadata by equality, so an item that is not in the list, or null,
        // gives -1, which becomes 0 and starts at the first item. For example, a requested item
        // third in the list seeks to window 2.
        val index = MusicSource.songs.indexOf(itemToPlay).coerceAtLeast(0)
        // The source is rebuilt from the current list each time, so window indices match
        // MusicSource.songs, which the metadata provider and the queue navigator index into.
        exoPlayer.setMediaSource(MusicSource.asMediaSource(dataSourceFactory))
        exoPlayer.prepare()
        exoPlayer.seekTo(index, 0L)
        exoPlayer.playWhenReady = true
    }

    /**
     * MainActivity sends "STOP" when it is destroyed: playback ends and the service goes.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only an intent whose STOP extra is true stops the service; any other intent gets the
        // default handling.
        if (intent?.getBooleanExtra("STOP", false) == true) {
            exoPlayer.stop()
            musicNotificationManager.hideNotification()
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            isForegroundService = false
            stopSelf()
            // Not sticky, so the system does not recreate the service after this stop.
            return START_NOT_STICKY
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task stops playback but leaves the session and player in place until
        // onDestroy.
        exoPlayer.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is cancelled first, so no preparer coroutine reaches the player after it is
        // released. The connector drops the player before the session and the player are released.
        serviceScope.cancel()
        mediaSessionConnector.setPlayer(null)
        mediaSession.release()
        exoPlayer.release()
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot = BrowserRoot(MEDIA_ROOT_ID, null)

    /**
     * The root's children are the loaded list, sent once one is loaded.
     */
    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // The root is the only parent with children; any other id gets a null result.
        if (parentId != MEDIA_ROOT_ID) {
            result.sendResult(null)
            return
        }
        val resultsSent = MusicSource.whenReady {
            result.sendResult(MusicSource.asMediaItems())
        }
        // When the list is not loaded yet, the action waits in MusicSource, and detach() lets the
        // result be sent later. Returning without sending or detaching makes
        // MediaBrowserServiceCompat throw.
        if (!resultsSent) result.detach()
    }

    private inner class MusicQueueNavigator : TimelineQueueNavigator(mediaSession) {
        /**
         * windowIndex comes from the timeline that asMediaSource built from this same list, so it
         * indexes songs directly.
         */
        override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat =
            MusicSource.songs[windowIndex].description
    }

    private inner class MusicPlayerEventListener : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // Paused: the notification stays but may be swiped away.
            if (!playWhenReady) {
                // Leaving the foreground lets the system stop the service while it is paused. The
                // flag is cleared so the next ongoing notification calls startForeground again.
                ServiceCompat.stopForeground(this@MusicService, ServiceCompat.STOP_FOREGROUND_DETACH)
                isForegroundService = false
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // MusicServiceConnection turns this into its networkError.
            mediaSession.sendSessionEvent(NETWORK_ERROR, null)
        }
    }

    private inner class MusicPlayerNotificationListener : PlayerNotificationManager.NotificationListener {
        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            // Removing the notification ends the service as well as the foreground state.
            ServiceCompat.stopForeground(this@MusicService, ServiceCompat.STOP_FOREGROUND_REMOVE)
            isForegroundService = false
            stopSelf()
        }

        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean
        ) {
            // ongoing is true while playing, and the flag keeps startForeground from running on
            // every notification update.
            if (ongoing && !isForegroundService) {
                // Starting the service with an intent keeps it running after browser clients
                // unbind. startForeground has to follow soon after, and it does on the next line.
                ContextCompat.startForegroundService(
                    this@MusicService,
                    Intent(applicationContext, this@MusicService::class.java)
                )
                startForeground(notificationId, notification)
                isForegroundService = true
            }
        }
    }
}

const val SERVICE_TAG = "MusicService"
/**
 * The only browsable parent: onGetRoot returns it, and onLoadChildren answers only for it.
 */
const val MEDIA_ROOT_ID = "root_id"
/**
 * Session event name that MusicServiceConnection's onSessionEvent matches.
 */
const val NETWORK_ERROR = "NETWORK_ERROR"
