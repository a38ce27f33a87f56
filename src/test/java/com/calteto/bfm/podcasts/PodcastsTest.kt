/*
 * Exercises the podcasts screen from a started MainActivity: the series and release lists,
 * playback from a tap, the releases bottom sheet after returning from a series, subscription on a
 * series page, and the calendar that filters releases by date. start and openPodcasts bring the
 * screen up and wait until releases are listed. releases and releaseIds read the release list and
 * its adapter items. pickInCalendar opens the calendar and then uses pickInOpenCalendar, which
 * steps months, taps day cells and applies.
 */
package com.calteto.bfm.podcasts

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calteto.bfm.AppTestSupport
import com.calteto.bfm.AppTestSupport.idleUntil
import com.calteto.bfm.AppTestSupport.mainViewModel
import com.calteto.bfm.AppTestSupport.navController
import com.calteto.bfm.AppTestSupport.recreated
import com.calteto.bfm.AppTestSupport.screen
import com.calteto.bfm.R
import com.calteto.bfm.data.model.CalendarDate
import com.calteto.bfm.data.model.Podcast
import com.calteto.bfm.data.model.PodcastSeries
import com.calteto.bfm.exoplayer.ShadowRealMediaController
import com.calteto.bfm.exoplayer.ShadowRealTimeAudioTrack
import com.calteto.bfm.exoplayer.ShadowSessionManager
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.calendar.CalendarFragment
import com.calteto.bfm.ui.calendar.CalendarViewModel
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.podcasts.PodcastsFragment
import com.calteto.bfm.ui.podcasts.series_details.PodcastSeriesDetailFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Calendar
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The podcasts screen, a series' subscription and the calendar filter, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSessionManager::class, ShadowRealMediaController::class, ShadowRealTimeAudioTrack::class])
class PodcastsTest {
    /** The player runs on its own threads: it goes with the test. */
    @After
    fun stopPlayer() = AppTestSupport.musicService.onDestroy()

    private fun start(): MainActivity {
        // Same saved start as PlayerTest: Moscow, with IS_LIVE_BROADCAST false.
        AppTestSupport.savedStart(AppTestSupport.city("Москва"), "IS_LIVE_BROADCAST" to false)
        return AppTestSupport.launch().also { a -> idleUntil { a.mainViewModel().cities.value?.size == 3 } }
    }

    /** Opens the podcasts screen from the bottom navigation and waits for its releases. */
    private fun MainActivity.openPodcasts(): PodcastsFragment {
        findViewById<View>(R.id.podcastsFragment).performClick()
        // Requires the fragment to be resumed and its adapter to hold releases. The !! expects an
        // adapter once the fragment is resumed.
        idleUntil { (screen() as? PodcastsFragment)?.let { it.isResumed && it.releases().adapter!!.itemCount > 0 } == true }
        return screen() as PodcastsFragment
    }

    private fun Fragment.releases() = requireView().findViewById<RecyclerView>(R.id.rvLatestReleases)

    @Suppress("UNCHECKED_CAST")
    private fun Fragment.releaseIds() = (releases().adapter as IBaseRecyclerAdapter<Podcast>).getItems().map { it.id }

    @Test
    fun listsTheServersSeriesAndReleasesAndATapPlaysTheChosenOne() {
        val activity = start()
        val podcasts = activity.openPodcasts()
        @Suppress("UNCHECKED_CAST")
        val series = podcasts.requireView().findViewById<RecyclerView>(R.id.horizontalContent).adapter as IBaseRecyclerAdapter<PodcastSeries>
        // The series are expected in the server's order.
        assertEquals(listOf("Экономика за чашкой кофе", "Город и бизнес", "Уральский завод"), series.getItems().map { it.title })
        // Compared as sets, so this checks which releases are listed, not their order.
        assertEquals((1..9).toSet(), podcasts.releaseIds().toSet())

        // The id at position 1 is read before the click and becomes the expected media id.
        val chosen = podcasts.releaseIds()[1]
        podcasts.releases().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val main = activity.mainViewModel()
        // Both the chosen id and a playing state are needed, as in PlayerTest.playing.
        idleUntil { main.curPlayingSong.value?.description?.mediaId == "$chosen" &&
            main.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING }
        // The whole listed order becomes the playlist, not just the tapped release.
        assertEquals(podcasts.releaseIds().map { "$it" }, main.playlist.value?.map { it.mediaId })
        // isShown also needs every parent to be visible, so the mark must really be on screen.
        idleUntil { podcasts.releases().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivCurrentTrack).isShown }
        // A release, not the live air: the mini-player shows no "on air" badge
        assertTrue(activity.findViewById<View>(R.id.player).isShown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.radioOnAir).visibility)
    }

    @Test
    fun backFromASeriesTheReleasesSheetShowsAgainOnTheNewView() {
        val activity = start()
        val podcasts = activity.openPodcasts()
        // sheet() calls requireView() each time, so after going back it finds the behavior on the
        // new view rather than the old one.
        fun sheet() = BottomSheetBehavior.from(podcasts.requireView().findViewById<View>(R.id.contentLatest))
        // The peek height is recorded only once the animation has stopped and a height has been
        // set.
        idleUntil { podcasts.animator?.isRunning == false && sheet().peekHeight > 0 }
        val peek = sheet().peekHeight
        podcasts.requireView().findViewById<RecyclerView>(R.id.horizontalContent).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { activity.screen() is PodcastSeriesDetailFragment }
        activity.navController().popBackStack()
        // === checks that going back returns the same fragment instance, now with a new view.
        idleUntil { activity.screen() === podcasts && podcasts.isResumed }
        // The new view must get the same peek height and start collapsed.
        idleUntil { podcasts.animator?.isRunning == false && sheet().peekHeight == peek && sheet().state == BottomSheetBehavior.STATE_COLLAPSED }
    }

    @Test
    fun subscribingOnASeriesDetail() {
        val activity = start()
        // Opens the series page for id 2 directly, without going through the list.
        activity.navController().navigate(R.id.podcastSeriesDetailFragment, PodcastSeriesDetailFragment.generateBundle(2))
        idleUntil { activity.screen() is PodcastSeriesDetailFragment }
        val page = activity.screen()!!.requireView()
        idleUntil { page.findViewById<TextView>(R.id.tvTitle).text.toString() == "Город и бизнес" }
        val button = page.findViewById<Button>(R.id.btnSubscribe)
        assertEquals(activity.getString(R.string.program_subscribe_button_text), button.text.toString())
        button.performClick()
        // The server stores the subscription under the test device and the key type:id.
        idleUntil { "PodcastSeries:2" in AppTestSupport.server.subscriptions(AppTestSupport.DEVICE_ID) }
        // The button changes to its unsubscribe text only after the subscription succeeds.
        idleUntil { button.text.toString() == activity.getString(R.string.program_unsubscribe_button_text) }
    }

    /** Opens the calendar from the podcasts screen, picks [days] (days ago) and applies them. */
    private fun PodcastsFragment.pickInCalendar(vararg days: Int) {
        requireView().findViewById<View>(R.id.calendar).performClick()
        pickInOpenCalendar(*days)
    }

    /**
     * Expects the calendar to be opening or open as a child of this fragment, as after a click or
     * a recreation.
     */
    private fun PodcastsFragment.pickInOpenCalendar(vararg days: Int) {
        idleUntil { childFragmentManager.fragments.any { it is CalendarFragment && it.isResumed } }
        val calendar = childFragmentManager.fragments.first { it is CalendarFragment }.requireView()
        // Tracks the month the calendar is taken to show, which starts at the current month.
        val shown = Calendar.getInstance()
        for (ago in days) {
            val day = Calendar.getInstance().apply { add(Calendar.DATE, -ago) }
            // Clicks back or forward until the tracked month matches the target's. For example, 9
            // days ago seen on the 5th of a month is last month, so one back click.
            while (shown.get(Calendar.MONTH) != day.get(Calendar.MONTH)) {
                val back = day.before(shown)
                calendar.findViewById<View>(if (back) R.id.calendarPrevButton else R.id.calendarNextButton).performClick()
                shown.add(Calendar.MONTH, if (back) -1 else 1)
            }
            val grid = calendar.findViewById<RecyclerView>(R.id.rvDates)
            idleUntil { grid.adapter!!.itemCount > 0 }
            @Suppress("UNCHECKED_CAST")
            val cells = (grid.adapter as IBaseRecyclerAdapter<CalendarDate>).getItems()
            // A cell matches on month and day of month only, and the first match is taken.
            val position = cells.indexOfFirst { c ->
                Calendar.getInstance().apply { time = c.day }.let {
                    it.get(Calendar.MONTH) == day.get(Calendar.MONTH) && it.get(Calendar.DATE) == day.get(Calendar.DATE)
                }
            }
            // A holder exists only for laid-out rows, so the cell is scrolled into view first.
            grid.scrollToPosition(position)
            idleUntil { grid.findViewHolderForAdapterPosition(position) != null }
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        // Applied only after all days are picked. Two days give a range from the first to the
        // last.
        calendar.findViewById<View>(R.id.btnApply).performClick()
        // The calendar must be gone before the filtered list is read.
        idleUntil { childFragmentManager.fragments.none { it is CalendarFragment } }
    }

    @Test
    fun aRangePickedInTheCalendarLeavesOnlyTheReleasesOfThoseDays() {
        val podcasts = start().openPodcasts()
        // Releases 2 (9 days ago, 09:00) and 4 (3 days ago, 14:00) stand on the range's first and last days
        podcasts.pickInCalendar(9, 3)
        // Release 7 lies between the two edge days. The ids are compared as a set.
        idleUntil { podcasts.releaseIds().toSet() == setOf(2, 7, 4) }
        // The filter card shows while a date filter is applied.
        assertTrue(podcasts.requireView().findViewById<View>(R.id.cardFilter).isShown)
    }

    @Test
    fun theCalendarMadeAgainAfterARotationStillFiltersTheReleases() {
        val podcasts = start().openPodcasts()
        podcasts.requireView().findViewById<View>(R.id.calendar).performClick()
        idleUntil { podcasts.childFragmentManager.fragments.any { it is CalendarFragment && it.isResumed } }
        val activity = podcasts.requireActivity() as MainActivity
        // recreated() rebuilds the activity while the calendar is open, as a rotation does, so the
        // calendar comes back on the new activity.
        val recreated = activity.recreated()
        idleUntil { (recreated.screen() as? PodcastsFragment)?.isResumed == true }
        val again = recreated.screen() as PodcastsFragment
        // The calendar is already open on the new screen, so no click is made first.
        again.pickInOpenCalendar(3)
        // Only release 4 falls 3 days ago.
        idleUntil { again.releaseIds() == listOf(4) }
    }

    @Test
    fun aRangeWithoutReleasesShowsTheEmptyStateAfterAnEarlierFilter() {
        val podcasts = start().openPodcasts()
        podcasts.pickInCalendar(3)
        // Waits for the animation to stop before the next pick.
        idleUntil { podcasts.releaseIds() == listOf(4) && podcasts.animator?.isRunning == false }
        // No release falls on the day 7 days ago.
        podcasts.pickInCalendar(7)
        val empty = podcasts.requireView().findViewById<TextView>(R.id.tvBottomEmpty)
        idleUntil { podcasts.releaseIds().isEmpty() && podcasts.animator?.isRunning == false && empty.visibility == View.VISIBLE }
        assertEquals(podcasts.getString(R.string.latest_releases_empty_podcasts_releases), empty.text.toString())
        // The list is hidden while the empty text shows.
        assertEquals(View.GONE, podcasts.releases().visibility)
        // A later period starts again from all releases, not from the empty result
        podcasts.pickInCalendar(9)
        // Release 2 is found here, so this filter starts again from the full list.
        idleUntil { podcasts.releaseIds() == listOf(2) }
    }

    @Test
    fun theMonthGridHoldsEveryMonthOnceFromTheLastDayOfAMonth() {
        val podcasts = start().openPodcasts()
        podcasts.requireView().findViewById<View>(R.id.calendar).performClick()
        idleUntil { podcasts.childFragmentManager.fragments.any { it is CalendarFragment && it.isResumed } }
        val calendar = podcasts.childFragmentManager.fragments.first { it is CalendarFragment }
        // Sets the calendar's date to the last day of a December through its view model, without
        // the day grid.
        ViewModelProvider(calendar)[CalendarViewModel::class.java].currentDate.value = GregorianCalendar(2025, Calendar.DECEMBER, 31).time
        // The step forward starts from a month's last day, and the months grid must still come out
        // complete.
        calendar.requireView().findViewById<View>(R.id.calendarNextButton).performClick()
        @Suppress("UNCHECKED_CAST")
        val months = (calendar.requireView().findViewById<RecyclerView>(R.id.rvMonths).adapter as IBaseRecyclerAdapter<CalendarDate>).getItems()
        // Calendar.MONTH counts from zero, so 0 to 11 means each month once, January to December
        // in order.
        assertEquals((0..11).toList(), months.map { Calendar.getInstance().apply { time = it.day }.get(Calendar.MONTH) })
    }
}
