/*
 * Starts MainActivity with Moscow saved and IS_LIVE_BROADCAST false, then drives the player
 * through deep links and clicks under Robolectric with the player shadows from Config. start may
 * pass a link as the launching intent's data. Later links arrive through callActivityOnNewIntent
 * on the running activity. shown finds a resumed fragment of a given type inside the nav host, and
 * playing requires both MainViewModel's current media id and a playing state.
 */
package com.calteto.bfm.podcasts

import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.calteto.bfm.AppTestSupport
import com.calteto.bfm.AppTestSupport.idleUntil
import com.calteto.bfm.AppTestSupport.mainViewModel
import com.calteto.bfm.AppTestSupport.navController
import com.calteto.bfm.AppTestSupport.screen
import com.calteto.bfm.R
import com.calteto.bfm.data.model.Track
import com.calteto.bfm.exoplayer.ShadowRealMediaController
import com.calteto.bfm.exoplayer.ShadowRealTimeAudioTrack
import com.calteto.bfm.exoplayer.ShadowSessionManager
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.player.PlayerFragment
import com.calteto.bfm.ui.playlist.PlaylistFragment
import com.calteto.bfm.ui.podcasts.PodcastsFragment
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The player, the playlist and the deep links, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSessionManager::class, ShadowRealMediaController::class, ShadowRealTimeAudioTrack::class])
class PlayerTest {
    /** The player runs on its own threads: it goes with the test. */
    @After
    fun stopPlayer() {
        AppTestSupport.musicService.onDestroy()
        // Passing null returns TimeZone to the JVM's own default, undoing the zone the first test
        // sets.
        TimeZone.setDefault(null)
    }

    /** Starts the app as AppTestSupport.launch does, with [link] (if any) as the launching intent's data. */
    private fun start(link: String? = null): MainActivity {
        // Saved with IS_LIVE_BROADCAST false, the same start PodcastsTest uses.
        AppTestSupport.savedStart(AppTestSupport.city("Москва"), "IS_LIVE_BROADCAST" to false)
        val intent = Intent(AppTestSupport.app, MainActivity::class.java)
        // Only with a link does the intent become ACTION_VIEW with data.
        link?.let { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(it) }
        // Each test begins only once the three cities have loaded.
        return AppTestSupport.launch(intent)
            .also { a -> idleUntil { a.mainViewModel().cities.value?.size == 3 } }
    }

    /**
     * Searches the nav host's child fragments. isResumed skips an instance that is still leaving
     * or not yet shown.
     */
    private inline fun <reified F : Fragment> MainActivity.shown(): F? =
        supportFragmentManager.findFragmentById(R.id.fragNavHost)!!.childFragmentManager.fragments
            .firstOrNull { it is F && it.isResumed } as F?

    private fun MainActivity.playing(id: Int) = mainViewModel().let {
        // mediaId is a string, so the int id is compared as text. The state check rejects a
        // release that is current but paused or buffering.
        it.curPlayingSong.value?.description?.mediaId == "$id" && it.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING
    }

    @Test
    fun aPodcastDeepLinkOpensThePlayerOnThatReleaseAndPlaysItAndALaterOneThere() {
        // A half-hour zone: a duration is shown without the zone's offset
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        val activity = start()
        // Delivered as a new intent to the running activity rather than at launch.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
            Intent(Intent.ACTION_VIEW, Uri.parse("bfm://podcast/5")))
        idleUntil { activity.shown<PlayerFragment>() != null && activity.playing(5) }
        // This view is reused for the program link below, so the same player screen must show the
        // later release.
        val player = activity.shown<PlayerFragment>()!!.requireView()
        assertEquals("Ремесленная пекарня", player.findViewById<TextView>(R.id.tvReleaseDescription).text.toString())
        assertEquals("Город и бизнес", player.findViewById<TextView>(R.id.tvReleaseTitle).text.toString())
        // A max over 1000 means the duration is known before the end time is read.
        idleUntil { player.findViewById<SeekBar>(R.id.sbProgress).max > 1000 }
        assertEquals("00:06", player.findViewById<TextView>(R.id.tvEndTime).text.toString())
        // A program's link while the player is open: that program loads and plays there, under its type
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
            Intent(Intent.ACTION_VIEW, Uri.parse("bfm://program/4")))
        // The description is read from the view captured earlier, which shows the player was
        // updated in place rather than reopened.
        idleUntil { activity.playing(4) && player.findViewById<TextView>(R.id.tvReleaseDescription).text.toString() == "Разговор о логистике" }
        // tvTitle shows the release's type, here a program.
        assertEquals("Программа", player.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun nextInThePlayerMovesToTheNextReleaseAndThePlaylistShowsItCurrent() {
        val activity = start()
        // R.id.podcastsFragment is the bottom navigation item that opens the podcasts screen.
        activity.findViewById<View>(R.id.podcastsFragment).performClick()
        idleUntil { (activity.screen() as? PodcastsFragment)?.view?.findViewById<RecyclerView>(R.id.rvLatestReleases)?.findViewHolderForAdapterPosition(0) != null }
        val releases = activity.screen()!!.requireView().findViewById<RecyclerView>(R.id.rvLatestReleases)
        @Suppress("UNCHECKED_CAST")
        val ids = (releases.adapter as IBaseRecyclerAdapter<com.calteto.bfm.data.model.Podcast>).getItems().map { it.id }
        releases.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { activity.playing(ids[0]) }

        // R.id.player is the mini-player, and a click on it opens PlayerFragment.
        activity.findViewById<View>(R.id.player).performClick()
        idleUntil { activity.shown<PlayerFragment>() != null }
        val player = activity.shown<PlayerFragment>()!!.requireView()
        // Next must move to ids[1], the adapter's following release.
        player.findViewById<View>(R.id.ivNext).performClick()
        idleUntil { activity.playing(ids[1]) }

        player.findViewById<View>(R.id.btnList).performClick()
        // Waits for position 1 to be laid out before the holders are read.
        idleUntil { activity.shown<PlaylistFragment>()?.view?.findViewById<RecyclerView>(R.id.rvCurrentList)?.findViewHolderForAdapterPosition(1) != null }
        val list = activity.shown<PlaylistFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rvCurrentList)
        @Suppress("UNCHECKED_CAST")
        assertEquals(ids, (list.adapter as IBaseRecyclerAdapter<Track>).getItems().map { it.id })
        // Reads positions 0 to 2, so three rows must be bound, and only position 1 may show the
        // current-track mark.
        val marked = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.ivCurrentTrack).visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), marked)
    }

    @Test
    fun aSeriesDeepLinkOpensItsDetail() {
        // This link comes as the launching intent's data rather than as a new intent.
        val activity = start("bfm://podcast_series/3")
        idleUntil { activity.navController().currentDestination?.id == R.id.podcastSeriesDetailFragment }
        val page = activity.screen()!!.requireView()
        // The title arrives after navigation, hence a second wait on the page itself.
        idleUntil { page.findViewById<TextView>(R.id.tvTitle).text.toString() == "Уральский завод" }
    }

    @Test
    fun aReleaseLinkWithATrailingSlashOpensThatRelease() {
        val activity = start()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
            Intent(Intent.ACTION_VIEW, Uri.parse("bfm://podcast/5/")))
        idleUntil { activity.shown<PlayerFragment>() != null && activity.playing(5) }
    }

    @Test
    fun aMalformedLinkLeavesTheScreenAsItIs() {
        // The series id here is not a number.
        val activity = start("bfm://podcast_series/abc")
        // The launch link counts as handled once the activity has cleared its intent data.
        idleUntil { activity.intent.data == null }
        val screen = activity.navController().currentDestination?.id
        // None of these links may change the destination recorded above.
        for (link in listOf("bfm://program_series/4/", "bfm://station/1", "bfm:podcast")) {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            // A condition that is true at once gives the new intent one idle pass before the
            // check.
            idleUntil { true }
            assertEquals(screen, activity.navController().currentDestination?.id)
        }
    }
}
