/*
 * Drives playback end to end under Robolectric. Each test seeds preferences with
 * AppTestSupport.savedStart and launches MainActivity against the in-process server. It then acts
 * through MainViewModel, the player's buttons or MusicService. Between steps it polls with
 * idleUntil until the view model's LiveData, the player's URI or the server's records match. The
 * shadows in @Config let AudioTrack advance in real time and connect MediaController to the
 * session.
 */
package com.calteto.bfm.exoplayer

import android.app.Notification.EXTRA_TITLE
import android.app.NotificationManager
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import com.calteto.bfm.AppTestSupport
import com.calteto.bfm.AppTestSupport.idleUntil
import com.calteto.bfm.AppTestSupport.mainViewModel
import com.calteto.bfm.R
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.Track
import com.calteto.bfm.data.other.Status
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.main.MainViewModel
import com.google.android.exoplayer2.ExoPlayer
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** Listening through MusicService, from MainActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSessionManager::class, ShadowRealMediaController::class, ShadowRealTimeAudioTrack::class])
class PlaybackTest {
    /**
     * Created with each test instance, so the base URL property is set before launch builds the
     * app's network client.
     */
    private val server = AppTestSupport.useServer()

    private fun MainViewModel.song() = curPlayingSong.value?.toTrack()
    private fun MainViewModel.isPlaying() = playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING
    /**
     * Reads the service's private exoPlayer field; with no current item the chain yields null, and
     * toString gives the text "null".
     */
    private fun playerUri() = ReflectionHelpers.getField<ExoPlayer>(AppTestSupport.musicService, "exoPlayer")
        .currentMediaItem?.localConfiguration?.uri.toString()

    /** The player runs on its own threads: it goes with the test. */
    @After
    fun stopPlayer() = AppTestSupport.musicService.onDestroy()

    /** Starts the app (no live broadcast) and plays releases 1..3 of [type] from [startId], as a tap in a release list does. */
    private fun playReleases(type: MediaType, startId: Int): MainActivity {
        AppTestSupport.savedStart(AppTestSupport.city("Москва"), "IS_LIVE_BROADCAST" to false)
        val activity = AppTestSupport.launch()
        val vm = activity.mainViewModel()
        // Commands reach MusicService only through the media browser connection, so the test waits
        // for it to report SUCCESS.
        idleUntil { vm.isConnected.value?.peekContent()?.status == Status.SUCCESS }
        val file = if (type == MediaType.Podcast) "podcast" else "program"
        val releases = (1..3).map {
            Track(id = it, title = "Release $it", audio_file = "${server.baseUrl()}/media/audio/$file-$it.wav", type = type)
        }
        vm.setPlaylist(releases)
        vm.updatePlaylist(type, startId.toString(), releases)
        // startId counts from 1: startId 2 picks releases[1], "Release 2", which is served as
        // podcast-2.wav.
        vm.playOrToggleSong(releases[startId - 1], true)
        idleUntil { vm.isPlaying() && vm.song()?.id == startId }
        return activity
    }

    @Test
    fun liveBroadcastOfTheSwitchedCityIsRecordedOnPauseAndTheRecordPlays() {
        AppTestSupport.savedStart(AppTestSupport.city("Москва"))
        val activity = AppTestSupport.launch()
        val vm = activity.mainViewModel()
        // The cities list must be loaded, as the next city is taken from it.
        idleUntil { vm.isPlaying() && vm.song()?.type == MediaType.Station && vm.cities.value != null }
        assertEquals(AppTestSupport.city("Москва").link, playerUri())
        // Another city, as the settings' city list sets it: the live stream follows it, and so must the record
        val city = AppTestSupport.city("Санкт-Петербург")
        vm.currentCity.value = vm.cities.value!!.first { it.id == city.id }
        idleUntil { vm.isPlaying() && playerUri() == city.link }

        val record = File(activity.filesDir, "record_businessfm.wav")
        activity.findViewById<View>(R.id.btnPause).performClick()
        // Waiting for more than 8000 bytes leaves the record long enough for the 4000-byte
        // comparison below.
        idleUntil { !vm.isPlaying() && record.length() > 8000 }
        // The record's first 4000 bytes must equal the first 4000 the server streams for the
        // switched city's link, not for the starting one's.
        assertArrayEquals(URL(city.link).openStream().use { it.readNBytes(4000) }, record.readBytes().copyOf(4000))
        activity.findViewById<View>(R.id.btnPlay).performClick()
        idleUntil { vm.isPlaying() && vm.isRecordPlay.value == true }
        // Playing the record gives the player this URI instead of a network link.
        assertEquals("bytes:/audio", playerUri())
        assertEquals("RIFF", String(record.readBytes().copyOf(4)))

        activity.findViewById<View>(R.id.btnLiveBroadcast).performClick()
        idleUntil { vm.isPlaying() && vm.isLiveMode.value == true && playerUri() == city.link }
    }

    @Test
    fun playlistStartsAtTheChosenReleaseSkipsToTheNextAndStops() {
        val activity = playReleases(MediaType.Podcast, 2)
        activity.mainViewModel().skipToNextSong()
        idleUntil { activity.mainViewModel().song()?.id == 3 && activity.mainViewModel().isPlaying() }
        assertTrue(playerUri().endsWith("/podcast-3.wav"))
        assertEquals("Release 3", activity.findViewById<TextView>(R.id.playerDescription).text.toString())
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // Reads the title of the service's notification; it is null once the notification is gone.
        val title = { notifications.getNotification(MusicNotificationManager.NOTIFICATION_ID)?.extras?.getCharSequence(EXTRA_TITLE)?.toString() }
        idleUntil { title() == "Release 3" }

        // The STOP extra sent straight to the service must end playback and remove the
        // notification.
        AppTestSupport.musicService.onStartCommand(Intent().putExtra("STOP", true), 0, 0)
        idleUntil { !activity.mainViewModel().isPlaying() && title() == null }
    }

    @Test
    fun pauseSendsTheListenedSeconds() {
        AppTestSupport.savedStart(AppTestSupport.city("Москва"))
        val activity = AppTestSupport.launch()
        val vm = activity.mainViewModel()
        idleUntil { vm.isPlaying() && vm.song()?.type == MediaType.Station && vm.newId.value != null }
        // At least 2000 ms of play, so the reported duration is at least 2 whole seconds.
        idleUntil { (vm.curPlayingPosition.value ?: 0) >= 2000 }
        // Counts the earlier records so that only the one sent by this pause is checked.
        val sent = server.statistics(AppTestSupport.DEVICE_ID).size
        activity.findViewById<View>(R.id.ivPlayPausePlayer).performClick()
        idleUntil { server.statistics(AppTestSupport.DEVICE_ID).size > sent }
        val stat = server.statistics(AppTestSupport.DEVICE_ID)[sent]
        assertEquals(listOf(vm.newId.value, "ETHER"), listOf(stat.mediaId(), stat.mediaType()))
        // Duration arrives in whole seconds: a paused position of 2350 ms must be sent as 2.
        assertEquals(vm.playbackState.value!!.position / 1000, stat.duration().toLong())
    }

    @Test
    fun aNewReleaseIsMarkedViewed() {
        playReleases(MediaType.Program, 3)
        // Playing release 3 of the Program type must leave "ProgramRelease:3" among the device's
        // records on the server.
        idleUntil { "ProgramRelease:3" in server.subscriptions(AppTestSupport.DEVICE_ID) }
    }
}
