package com.calteto.bfm.exoplayer

import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.calteto.bfm.data.model.Track
import com.google.android.exoplayer2.MediaItem as ExoMediaItem
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

/**
 * What the player holds: the live station or the release list of the last playlist command, as
 * session metadata (read back by toTrack), as browser items and as one ExoPlayer source whose
 * windows follow the list's order.
 */
object MusicSource {

    var songs = emptyList<MediaMetadataCompat>()
        private set

    private val onReadyListeners = mutableListOf<(Boolean) -> Unit>()

    /**
     * Listeners waiting for the first list run when it is loaded, and are then dropped.
     */
    private var state = State.STATE_CREATED
        set(value) {
            field = value
            if (value == State.STATE_INITIALIZED) {
                val listeners = onReadyListeners.toList()
                onReadyListeners.clear()
                listeners.forEach { it(true) }
            }
        }

    /**
     * Replaces the list at once (no suspension), so a command's list and the player's source
     * change together, before any later command is handled.
     */
    fun fetchMediaData(tracks: List<Track>) {
        state = State.STATE_INITIALIZING
        songs = tracks.map { track ->
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, track.mediaId)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, track.title)
                .putString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                    track.series_title.ifEmpty { track.city_name }
                )
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, track.description)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, track.title_image)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, track.audio_file)
                .putString(MediaMetadataCompat.METADATA_KEY_DATE, track.createdAt)
                .putString(MediaMetadataCompat.METADATA_KEY_GENRE, track.type.name)
                .putString("Duration", track.duration)
                .putString("Is_view", track.is_view.toString())
                .putString("Series_id", track.series_id)
                .build()
        }
        state = State.STATE_INITIALIZED
    }

    fun asMediaSource(dataSourceFactory: DefaultDataSource.Factory): ConcatenatingMediaSource {
        val concatenatingMediaSource = ConcatenatingMediaSource()
        songs.forEach { song ->
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(
                    ExoMediaItem.fromUri(song.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
                )
            concatenatingMediaSource.addMediaSource(mediaSource)
        }
        return concatenatingMediaSource
    }

    /**
     * The browser's view of the list; SONG_TYPE is what MainViewModel.setMediaItems reads.
     */
    fun asMediaItems() = songs.map { song ->
        val desc = MediaDescriptionCompat.Builder()
            .setMediaId(song.description.mediaId)
            .setTitle(song.description.title)
            .setSubtitle(song.description.subtitle)
            .setIconUri(song.description.iconUri)
            .setMediaUri(song.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).toUri())
            .setExtras(bundleOf("SONG_TYPE" to song.getString(MediaMetadataCompat.METADATA_KEY_GENRE)))
            .build()
        MediaItem(desc, FLAG_PLAYABLE)
    }.toMutableList()

    /**
     * Runs action now when the list is loaded (and returns true), else once it is.
     */
    fun whenReady(action: (Boolean) -> Unit): Boolean {
        return if (state != State.STATE_INITIALIZED) {
            onReadyListeners += action
            false
        } else {
            action(true)
            true
        }
    }
}
