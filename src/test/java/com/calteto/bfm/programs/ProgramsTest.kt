/*
 * Drives the programs screens end to end under Robolectric. Each test starts the app through
 * AppTestSupport with a saved city, moves on by clicking views or through the nav controller, and
 * polls with idleUntil until the asynchronous loads settle before asserting. The helpers chain:
 * start returns the activity, openPrograms waits for the programs list to finish loading, and
 * choose, seriesTitles and releaseSeries read that fragment, so openPrograms has to run before any
 * of them. The server outlives each test, so a test that changes a subscription there removes it
 * again before it ends.
 */
package com.calteto.bfm.programs

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calteto.bfm.AppTestSupport
import com.calteto.bfm.AppTestSupport.idleUntil
import com.calteto.bfm.AppTestSupport.mainViewModel
import com.calteto.bfm.AppTestSupport.navController
import com.calteto.bfm.AppTestSupport.screen
import com.calteto.bfm.R
import com.calteto.bfm.data.model.Program
import com.calteto.bfm.data.model.ProgramSeries
import com.calteto.bfm.data.other.Status
import com.calteto.bfm.databinding.FragmentProgramsBinding
import com.calteto.bfm.exoplayer.ShadowRealMediaController
import com.calteto.bfm.exoplayer.ShadowSessionManager
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.programs_screens.programs.ProgramsFragment
import com.calteto.bfm.ui.programs_screens.programs.filter.ProgramsFilterFragment
import com.calteto.bfm.ui.programs_screens.programs.series_details.ProgramSeriesDetailFragment
import com.calteto.bfm.ui.project.ProjectFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Programs (filter), a program series (subscribe) and a project's page, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSessionManager::class, ShadowRealMediaController::class])
class ProgramsTest {
    /** Starts the app with [city] chosen and no live broadcast playing. */
    private fun start(city: String): MainActivity {
        // Saves the city and a false IS_LIVE_BROADCAST flag before launch, so they are already in
        // place when the app starts.
        AppTestSupport.savedStart(AppTestSupport.city(city), "IS_LIVE_BROADCAST" to false)
        // Waits for the main view model to hold three cities, the number every city sheet in these
        // tests shows. Later steps that depend on the city list then do not race its load.
        return AppTestSupport.launch().also { a -> idleUntil { a.mainViewModel().cities.value?.size == 3 } }
    }

    /** The player runs on its own threads: it goes with the test. */
    @After
    fun stopPlayer() = AppTestSupport.musicService.onDestroy()

    /** Opens the programs pager from the bottom navigation and waits for the programs list. */
    private fun MainActivity.openPrograms(): ProgramsFragment {
        // Clicks the bottom navigation item whose id is the programs pager destination.
        findViewById<View>(R.id.programsPagerFragment).performClick()
        var programs: ProgramsFragment? = null
        // The fragment is looked up again on each poll because the pager adds its child fragments
        // asynchronously. It counts as ready only once it is resumed and its progress view is
        // GONE, which marks the end of its load.
        idleUntil {
            programs = screen()?.childFragmentManager?.fragments?.filterIsInstance<ProgramsFragment>()?.firstOrNull()
            programs?.isResumed == true && programs!!.requireView().findViewById<View>(R.id.progress).visibility == View.GONE
        }
        // The condition above can only be true with programs set, so this is the ready fragment
        // from the last poll.
        return programs!!
    }

    /** Picks a filter in the filter sheet and waits for the lists to show [series]. */
    private fun ProgramsFragment.choose(button: Int, series: List<String>) {
        requireView().findViewById<View>(R.id.programsFilter).performClick()
        // Waits until the filter sheet is a child fragment and has created its view before any of
        // its buttons are touched.
        idleUntil { childFragmentManager.fragments.any { it is ProgramsFilterFragment && it.view != null } }
        val sheet = childFragmentManager.fragments.first { it is ProgramsFilterFragment }
        // Clicks the radio button with the given id. The lists reload asynchronously, so the next
        // line polls until the horizontal titles equal series in the same order.
        sheet.requireView().findViewById<View>(button).performClick()
        idleUntil { seriesTitles() == series }
    }

    /**
     * Reads titles from the adapter of the horizontal series list, not from the visible rows, so
     * items off screen still count. The element type is not checked by the cast, so a different
     * item type fails only when title is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ProgramsFragment.seriesTitles() =
        (FragmentProgramsBinding.bind(requireView()).horizontalContent.rvHorizontal.adapter as IBaseRecyclerAdapter<ProgramSeries>).getItems().map { it.title }

    /**
     * Collects the series title of each latest release into a set, so order and repeats are
     * ignored: several releases of one series count once.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ProgramsFragment.releaseSeries() =
        (FragmentProgramsBinding.bind(requireView()).contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Program>).getItems().map { it.series_title }.toSet()

    @Test
    fun localShowsTheCitysProgramsAndFederalOnlyTheFederalOnes() {
        val programs = start("Санкт-Петербург").openPrograms()
        // With Санкт-Петербург saved, the local filter narrows the series to the city's one series
        // and the releases to that series. The federal filter then shows the two federal series
        // and only their releases.
        programs.choose(R.id.programs_filter_local_radio_button, listOf("Петербург сегодня"))
        assertEquals(setOf("Петербург сегодня"), programs.releaseSeries())
        programs.choose(R.id.programs_filter_federal_radio_button, listOf("Утренний эфир", "Деловой разговор"))
        assertEquals(setOf("Утренний эфир", "Деловой разговор"), programs.releaseSeries())
    }

    @Test
    fun aFederalCityCannotPickLocal() {
        val programs = start("Москва").openPrograms()
        // For Москва the default list already holds only the two federal series, with no local
        // one.
        assertEquals(listOf("Утренний эфир", "Деловой разговор"), programs.seriesTitles())
        programs.requireView().findViewById<View>(R.id.programsFilter).performClick()
        idleUntil { programs.childFragmentManager.fragments.any { it is ProgramsFilterFragment && it.view != null } }
        val sheet = programs.childFragmentManager.fragments.first { it is ProgramsFilterFragment }
        // The local radio button is present in the sheet but disabled for this city.
        assertFalse(sheet.requireView().findViewById<View>(R.id.programs_filter_local_radio_button).isEnabled)
    }

    @Test
    fun subscribingToAProgramSeries() {
        val activity = start("Санкт-Петербург")
        // Navigates straight to the details of series 3 instead of tapping through the lists. The
        // subscription key checked below, OnAirProgramSeries:3, carries the same id.
        activity.navController().navigate(R.id.programSeriesDetailFragment, ProgramSeriesDetailFragment.generateBundle(3))
        idleUntil { activity.screen() is ProgramSeriesDetailFragment }
        val page = activity.screen()!!.requireView()
        val button = page.findViewById<Button>(R.id.btnSubscribe)
        // The details load asynchronously, so the title is awaited before the button text is
        // compared.
        idleUntil { page.findViewById<TextView>(R.id.tvTitle).text.toString() == "Петербург сегодня" }
        assertEquals(activity.getString(R.string.program_subscribe_button_text), button.text.toString())
        button.performClick()
        // Waits on the view model's subscribed flag, then checks the server's record for the
        // device, so both the screen state and the request that reached the server are covered.
        idleUntil { (activity.screen() as ProgramSeriesDetailFragment).viewModel.isSubscribed.value == true }
        assertTrue("OnAirProgramSeries:3" in AppTestSupport.server.subscriptions(AppTestSupport.DEVICE_ID))
        assertEquals(activity.getString(R.string.program_unsubscribe_button_text), button.text.toString())
        // And back, which leaves the server's user as other tests expect it.
        button.performClick()
        // Polls the server, not the flag, because later tests depend on the server's state.
        idleUntil { "OnAirProgramSeries:3" !in AppTestSupport.server.subscriptions(AppTestSupport.DEVICE_ID) }
    }

    @Test
    fun aProjectsPageListsItsAudioFilesAndATapPlaysOne() {
        val activity = start("Санкт-Петербург")
        activity.openPrograms()
        // Switches the pager to its second page, the projects list, by setting the item directly.
        activity.findViewById<ViewPager2>(R.id.vpPrograms).currentItem = 1
        // Two project rows are expected. The ?. covers the time before the projects page has
        // inflated its list.
        idleUntil { activity.findViewById<RecyclerView>(R.id.rvProjects)?.childCount == 2 }
        activity.findViewById<RecyclerView>(R.id.rvProjects).getChildAt(0).performClick()
        idleUntil { activity.screen() is ProjectFragment }
        val audio = activity.screen()!!.requireView().findViewById<RecyclerView>(R.id.rvAudio)
        idleUntil { audio.childCount == 2 }
        // The newest project comes first: "Женщины в бизнесе".
        assertEquals(listOf("История первая", "История вторая"),
            (0 until 2).map { audio.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() })

        val main = activity.mainViewModel()
        // The play tap waits until the view model reports a successful connection to the player.
        idleUntil { main.isConnected.value?.peekContent()?.status == Status.SUCCESS }
        // Taps the play control on the second audio row, "История вторая".
        audio.getChildAt(1).findViewById<View>(R.id.ivPlayPauseProject).performClick()
        // Robolectric's audio output takes the short file at once, so the player may be through it already.
        idleUntil { main.curPlayingSong.value?.description?.mediaId == "4" &&
            main.playbackState.value.let { it?.state == PlaybackStateCompat.STATE_PLAYING || (it?.position ?: 0) > 0 } }
        // The playlist holds both of the project's files in list order, ids 3 and 4, while the
        // current item is the tapped file 4.
        assertEquals(listOf("3", "4"), main.playlist.value?.map { it.mediaId })
    }
}
