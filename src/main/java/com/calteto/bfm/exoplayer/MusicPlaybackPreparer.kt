/*
 * Turns media session commands into ExoPlayer work: a station stream that can be recorded and
 * replayed, and three kinds of playlists loaded through MusicSource. onCommand pauses the player,
 * reads its extras from the Bundle, then launches coroutines in serviceScope that fill
 * MusicSource, set a media source, prepare and seek. One Recorder is kept per station url and
 * shared by the record, play-record and stop commands, while recordJob holds the timer that ends a
 * recording. Media-id preparation waits for MusicSource and hands the matching metadata to the
 * playerPrepared callback.
 */
package com.calteto.bfm.exoplayer

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.Toast
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.calteto.bfm.data.model.BroadcastMode
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

/**
 * The connector calls onCommand for custom commands and onPrepareFromMediaId for the actions
 * advertised by getSupportedPrepareActions.
 */
class MusicPlaybackPreparer(
    private val context: Context,
    private val serviceScope: CoroutineScope,
    private val exoPlayer: ExoPlayer,
    private val dataSourceFactory: DefaultDataSource.Factory,
    private val playerPrepared: (MediaMetadataCompat?) -> Unit
) : MediaSessionConnector.PlaybackPreparer {
    /**
     * Set by the station command before any mode branch runs, so those branches can use it;
     * STOP_RECORD may arrive first and therefore checks isInitialized.
     */
    private lateinit var recorder: Recorder
    /**
     * Timer coroutine of the current recording; LIVE, the end of record() and STOP_RECORD all
     * cancel it.
     */
    private var recordJob: Job? = null

    override fun onCommand(
        player: Player,
        command: String,
        extras: Bundle?,
        cb: ResultReceiver?
    ): Boolean {
        // Every command stops playback first, so a new source is never audible over the old one;
        // only the playlist branches and PLAY_RECORD turn playback back on.
        exoPlayer.playWhenReady = false
        when (command) {
            MC_STATION -> {
                val title = extras?.getString("title", "") ?: ""
                val cityName = extras?.getString("city", "") ?: ""
                //тут безопасное преобразование с помощью оператора let
                val mode = extras?.let {
                    // A negative mode selects LIVE, any other value is used as an ordinal into
                    // BroadcastMode.values(), and Bundle.getInt gives 0 for a missing key, which
                    // picks the first constant; with null extras mode is null and the else branch
                    // returns false.
                    if (it.getInt("mode") < 0) {
                        BroadcastMode.LIVE
                    } else {
                        BroadcastMode.values()[it.getInt("mode")]
                    }
                }
                val url = extras?.getString("url", "")!!
                Timber.d("Mode = $mode")
                // A station with another url gets a recorder of its own, so the record follows the
                // station that plays.
                if (!::recorder.isInitialized || recorder.urlPath != url) {
                    // The old recorder is flagged cancelled before it is dropped, so a recording
                    // still running for the previous url can end.
                    if (::recorder.isInitialized) recorder.isCancelled = true
                    recorder = Recorder(context, url)
                }
                when (mode) {
                    BroadcastMode.LIVE -> {
                        serviceScope.launch {
                            // Any recording under way is cancelled before the stream source is
                            // replaced.
                            recorder.isCancelled(true)
                            // The station is wrapped as a one-item Track with id -1 and the stream
                            // url as its file, so MusicSource holds its metadata like any playlist
                            // item.
                            val track = Track(
                                id = -1,
                                sn = "-1",
                                title = title,
                                name_kz = "",
                                description = "",
                                audio_file = url,
                                isFavorite = false,
                                category_ids_list = "",
                                city_name = cityName,
                                type = MediaType.Station
                            )
                            MusicSource.fetchMediaData(listOf(track))
                            val mediaSource =
                                ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                                    .createMediaSource(MediaItem.fromUri(Uri.parse(track.audio_file)))
                            exoPlayer.setMediaSource(mediaSource)
                            exoPlayer.setWakeMode(C.WAKE_MODE_NETWORK)
                            exoPlayer.prepare()
                            // The stream is prepared at position 0 but left paused, so playback
                            // waits for a later play request.
                            exoPlayer.seekTo(0, 0L)
                            exoPlayer.playWhenReady = false
                            // Switching to LIVE also ends any running record timer.
                            recordJob?.cancel()
                        }
                    }
                    BroadcastMode.START_RECORD -> {
                        // Local to this command, so each START_RECORD starts a fresh counter;
                        // progressBar holds elapsed whole seconds.
                        var cancelProgresBar = false
                        var progressBar = 0L
                        exoPlayer.playWhenReady = false
                        serviceScope.launch {
                            recorder.isCancelled(false)
                            // Stops the recording once 900 seconds have passed
                            recordJob = launch {
                                val time = System.currentTimeMillis()
                                while (progressBar < 900) {
                                    if (!this.isActive) return@launch
                                    if (cancelProgresBar) cancel()
                                    // Elapsed time is truncated to whole seconds: after 899,950 ms
                                    // it is 899 and the loop goes on, at 900,000 ms it reaches 900
                                    // and the loop ends, checked about every 100 ms.
                                    progressBar = (System.currentTimeMillis() - time) / 1000
                                    delay(100)
                                }
                                // Reaching the limit flags the recorder the same way STOP_RECORD
                                // does.
                                recorder.isCancelled(true)
                                cancel()
                            }
                            // The outer coroutine suspends until record() finishes, by the timer,
                            // by STOP_RECORD or on its own, and then stops the timer so it does
                            // not outlive the recording.
                            val record = async { recorder.record() }
                            record.await()
                            recordJob?.cancel()
                        }
                    }
                    BroadcastMode.PAUSE_RECORD -> {
                        serviceScope.launch {
                            exoPlayer.playWhenReady = false
                        }
                    }
                    BroadcastMode.PLAY_RECORD -> {
                        serviceScope.launch {
                            // Recording is flagged to stop before its file is read.
                            recorder.isCancelled(true)
                            try {
                                val byteArray = recorder.file.readBytes()
                                if (byteArray.isNotEmpty()) {
                                    // The whole recording is held in memory; this
                                    // ByteArrayDataSource is opened here and the factory below
                                    // hands out this same instance on every request.
                                    val dataSource = ByteArrayDataSource(byteArray)
                                    val uri = UriByteDataHelper().getUri(byteArray)
                                    dataSource.open(DataSpec(uri))
                                    val factory = DataSource.Factory { dataSource }
                                    val mediaSource =
                                        ProgressiveMediaSource.Factory(factory, DefaultExtractorsFactory())
                                            .createMediaSource(MediaItem.fromUri(uri))
                                    exoPlayer.setMediaSource(mediaSource)
                                    // Local wake mode is used because the bytes come from memory,
                                    // not the network.
                                    exoPlayer.setWakeMode(C.WAKE_MODE_LOCAL)
                                    exoPlayer.prepare()
                                    exoPlayer.playWhenReady = true
                                } else {
                                    // An empty file and an IOException both end in the same toast,
                                    // and the player stays paused.
                                    Toast.makeText(context,
                                        "Не удалось воспроизвести запись эфира", Toast.LENGTH_LONG).show()
                                }
                            } catch (e: IOException) {
                                Toast.makeText(context,
                                    "Не удалось воспроизвести запись эфира", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                    else -> return false
                }
                // Station commands return false on every path, as does the final return, so
                // onCommand never reports a command as handled to the connector.
                return false
            }
            MC_ON_AIR_PROGRAMS -> {
                // The three playlist commands run the same steps; here extras without releaseId
                // give a null id, while MC_PODCASTS turns it into an empty string.
                val id = extras?.getString("releaseId", "")
                val list = extras?.getParcelableArrayList<Track>("playlist")?.toList() ?: emptyList()
                serviceScope.launch {
                    MusicSource.fetchMediaData(list)
                    // indexOfFirst gives the position of the requested release in the freshly
                    // fetched songs, or -1 when none matches, and that value is passed unchanged
                    // to seekTo.
                    val index = MusicSource.songs.indexOfFirst { it.description.mediaId == id }
                    exoPlayer.setMediaSource(MusicSource.asMediaSource(dataSourceFactory))
                    exoPlayer.prepare()
                    exoPlayer.seekTo(index, 0L)
                    exoPlayer.setWakeMode(C.WAKE_MODE_NETWORK)
                    exoPlayer.playWhenReady = true
                }
            }
            MC_PODCASTS -> {
                val id = extras?.getString("releaseId", "") ?: ""
                val list = extras?.getParcelableArrayList<Track>("playlist")?.toList() ?: emptyList()
                serviceScope.launch {
                    MusicSource.fetchMediaData(list)
                    val index = MusicSource.songs.indexOfFirst { it.description.mediaId == id }
                    exoPlayer.setMediaSource(MusicSource.asMediaSource(dataSourceFactory))
                    exoPlayer.prepare()
                    exoPlayer.seekTo(index, 0L)
                    exoPlayer.setWakeMode(C.WAKE_MODE_NETWORK)
                    exoPlayer.playWhenReady = true
                }
            }
            MC_SPECIAL_PROJECTS -> {
                val id = extras?.getString("releaseId", "")
                val list = extras?.getParcelableArrayList<Track>("playlist")?.toList() ?: emptyList()
                serviceScope.launch {
                    MusicSource.fetchMediaData(list)
                    val index = MusicSource.songs.indexOfFirst { it.description.mediaId == id }
                    exoPlayer.setMediaSource(MusicSource.asMediaSource(dataSourceFactory))
                    exoPlayer.prepare()
                    exoPlayer.seekTo(index, 0L)
                    exoPlayer.setWakeMode(C.WAKE_MODE_NETWORK)
                    exoPlayer.playWhenReady = true
                }
            }
            STOP_RECORD -> {
                // Cancelling the recorder lets record() return, and the timer job is cancelled too.
                if (::recorder.isInitialized) recorder.isCancelled = true
                recordJob?.cancel()
            }
        }
        return false
    }

    /**
     * Only media-id prepare and play are advertised; the plain, search and uri prepare callbacks
     * in this class are no-ops.
     */
    override fun getSupportedPrepareActions(): Long =
        PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID

    override fun onPrepare(playWhenReady: Boolean) = Unit

    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
        Timber.d("onPrepareFromMediaId $mediaId")
        // whenReady defers the lookup until MusicSource has its songs; the found metadata, or null
        // when no song has this id, goes to playerPrepared, and the playWhenReady argument is not
        // used here.
        MusicSource.whenReady {
            val itemToPlay: MediaMetadataCompat? = MusicSource.songs.find { it.description.mediaId == mediaId }
            playerPrepared(itemToPlay)
        }
    }

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) = Unit

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) = Unit
}

/**
 * Custom command names matched in onCommand; senders must use these exact strings.
 */
const val MC_STATION = "Station"
const val MC_ON_AIR_PROGRAMS = "OnAirPrograms"
const val MC_PODCASTS = "Podcasts"
const val MC_SPECIAL_PROJECTS = "SpecialProjects"
const val STOP_RECORD = "StopRecord"
