/*
 * Tests the subscriptions tab against the test server, setting the user's podcast subscriptions
 * before launch through the app's own network stack. subscribeOnly builds an Apollo client from
 * NetworkModule, then subscribes each of series ids 1 to 3 that it was given and unsubscribes the
 * rest. start calls it after saving the city and before launching, and the @After hook clears all
 * three again. openSubscriptions waits for the podcasts page to finish loading, and series and
 * releases read its two adapters.
 */
package com.calteto.bfm.subscriptions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calteto.bfm.AppTestSupport
import com.calteto.bfm.AppTestSupport.idleUntil
import com.calteto.bfm.AppTestSupport.mainViewModel
import com.calteto.bfm.AppTestSupport.navController
import com.calteto.bfm.AppTestSupport.screen
import com.calteto.bfm.R
import com.calteto.bfm.data.model.Podcast
import com.calteto.bfm.data.model.PodcastSeries
import com.calteto.bfm.di.modules.NetworkModule
import com.calteto.bfm.network.sessionmanager.SessionManagerImpl
import com.calteto.bfm.network.usecase.SubscribeUseCase
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.share.ShareFragment
import com.calteto.bfm.ui.subscriptions.AllSubscriptionsFragment
import com.calteto.bfm.ui.subscriptions.subscriptions_podcasts.SubscriptionsPodcastsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The subscriptions pager's podcasts page, all subscriptions and the share sheet, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {
    /** Leaves the signed-in user subscribed to exactly the podcast [series], through the app's client. */
    private fun subscribeOnly(vararg series: Int) {
        // The client is assembled from NetworkModule's own provider methods, with a session
        // manager over the test preferences, so its requests carry the same authorization as the
        // app's.
        val module = NetworkModule()
        val client = module.provideApollo(module.provideOkHttpClient(
            module.provideAuthorizationIntercepter(SessionManagerImpl(AppTestSupport.preferences)), module.provideLoggingInterceptor()))
        // runBlocking keeps this synchronous: each flow is collected to its first value before the
        // next id, so all three calls finish before the method returns.
        runBlocking {
            // Only ids 1 to 3 are touched. For example, start(1, 2) subscribes 1 and 2 and
            // unsubscribes 3, while no arguments unsubscribes all three, which the @After hook
            // relies on.
            for (id in 1..3) SubscribeUseCase(client).run { if (id in series) subscribe(id, "PodcastSeries") else unsubscribe(id, "PodcastSeries") }.first()
        }
    }

    private fun start(vararg series: Int): MainActivity {
        AppTestSupport.savedStart(AppTestSupport.city("Москва"))
        // Runs after savedStart and before launch, so the app's first load already sees these
        // subscriptions.
        subscribeOnly(*series)
        return AppTestSupport.launch().also { a -> idleUntil { a.mainViewModel().cities.value?.size == 3 } }
    }

    /** The server outlives the test: other tests start unsubscribed. */
    @After
    fun unsubscribeAll() = subscribeOnly()

    /** Opens the subscriptions tab and waits for its podcasts page to finish loading. */
    private fun MainActivity.openSubscriptions(): SubscriptionsPodcastsFragment {
        findViewById<View>(R.id.subscriptionsPagerFragment).performClick()
        var page: SubscriptionsPodcastsFragment? = null
        idleUntil {
            page = screen()?.childFragmentManager?.fragments?.filterIsInstance<SubscriptionsPodcastsFragment>()?.firstOrNull()
            // Ready means resumed with the progress view GONE. binding is read directly, so it has
            // to be set once the fragment is resumed.
            page?.isResumed == true && page!!.binding.progress.visibility == View.GONE
        }
        return page!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun SubscriptionsPodcastsFragment.series() =
        (binding.contentHorizontal.rvSubscriptions.adapter as IBaseRecyclerAdapter<PodcastSeries>).getItems().map { it.title }

    @Suppress("UNCHECKED_CAST")
    private fun SubscriptionsPodcastsFragment.releases() =
        (binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Podcast>).getItems().map { it.id }.toSet()

    @Test
    fun thePodcastsPageListsTheSubscribedSeriesAndItsReleases() {
        // With only series 2 subscribed, the page shows that one series and releases 4, 5 and 6.
        val page = start(2).openSubscriptions()
        assertEquals(listOf("Город и бизнес"), page.series())
        assertEquals(setOf(4, 5, 6), page.releases())
    }

    @Test
    fun aSeriesTapFiltersTheReleasesAndASecondTapRestoresThem() {
        val page = start(1, 2).openSubscriptions()
        assertEquals(listOf("Экономика за чашкой кофе", "Город и бизнес"), page.series())
        val list = page.binding.contentHorizontal.rvSubscriptions
        // A view holder exists only after layout has bound the row, so the tap waits for row 1.
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Tapping the second series narrows the releases to its own 4, 5 and 6.
        idleUntil { page.releases() == setOf(4, 5, 6) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // After the tap on row 0, the releases are again all six of both series.
        idleUntil { page.releases() == setOf(1, 2, 3, 4, 5, 6) }
    }

    @Test
    fun unsubscribingInTheShareSheetRemovesTheSeries() {
        val activity = start(1, 2)
        // The all link opens the full subscriptions list as a screen of its own.
        activity.openSubscriptions().binding.contentHorizontal.tvAll.performClick()
        idleUntil { (activity.screen() as? AllSubscriptionsFragment)?.isResumed == true }
        val all = activity.screen() as AllSubscriptionsFragment
        val list = all.requireView().findViewById<RecyclerView>(R.id.rvAllSubscriptions)
        @Suppress("UNCHECKED_CAST")
        fun titles() = (list.adapter as IBaseRecyclerAdapter<PodcastSeries>).getItems().map { it.title }
        idleUntil { titles().size == 2 && list.findViewHolderForAdapterPosition(1) != null }
        // Taps the subscription icon on the second row, which adds a ShareFragment to that screen.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivSubs).performClick()

        var sheet: ShareFragment? = null
        idleUntil { sheet = all.childFragmentManager.fragments.filterIsInstance<ShareFragment>().firstOrNull(); sheet?.view != null }
        val button = sheet!!.requireView().findViewById<TextView>(R.id.btnSubscribe)
        // The click waits until the button shows the unsubscribe text, so it acts on a subscribed
        // series.
        idleUntil { button.text.toString() == activity.getString(R.string.program_unsubscribe_button_text) }
        button.performClick()
        // The server must drop PodcastSeries:2 for the device before the sheet is dismissed.
        idleUntil { "PodcastSeries:2" !in AppTestSupport.server.subscriptions(AppTestSupport.DEVICE_ID) }
        sheet!!.dismiss()
        // After the dismissal, the full list shows only the first series.
        idleUntil { titles() == listOf("Экономика за чашкой кофе") }
    }

    @Test
    fun withoutSubscriptionsTheEmptyStateShowsAndItsButtonOpensPodcasts() {
        val activity = start()
        val page = activity.openSubscriptions()
        // With no subscriptions, the empty layout is visible with the podcasts empty text, and its
        // button leads to the podcasts destination.
        assertEquals(View.VISIBLE, page.binding.emptyLayout.visibility)
        assertEquals(activity.getString(R.string.subscription_text_empty_podcasts), page.binding.tvEmpty.text.toString())
        page.binding.btnRedirect.performClick()
        idleUntil { activity.navController().currentDestination?.id == R.id.podcastsFragment }
    }
}
