/*
 * Shows the podcast half of the subscriptions screen: a horizontal list of subscribed podcast
 * series, and a bottom sheet of latest releases that a calendar period can narrow. onCreate builds
 * the subscriptions component and injects the factory that both activity-scoped view models are
 * created with. onViewCreated then asks the subscriptions view model to load its data. bind wires
 * the views, the adapters and the LiveData observers. The position lookups map a list row back to
 * the model object with the same id. When a period is chosen, providePeriod filters releases by
 * series and date, replaces the adapter items and hands the result to the view model.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calteto.bfm.R
import com.calteto.bfm.data.model.Podcast
import com.calteto.bfm.data.model.PodcastSeries
import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding
import com.calteto.bfm.databinding.ItemLatestReleaseBinding
import com.calteto.bfm.databinding.ItemSubscriptionBinding
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.interfaces.CalendarCalback
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.base.interfaces.IRelease
import com.calteto.bfm.ui.calendar.CalendarFragment
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.main.MainViewModel
import com.calteto.bfm.ui.subscriptions.AllSubscriptionsFragment
import com.calteto.bfm.ui.subscriptions.SeriesType
import com.calteto.bfm.ui.subscriptions.SubscriptionScreen
import com.calteto.bfm.ui.subscriptions.di.SubscriptionsComponent
import com.calteto.bfm.utils.addElementsSpacingWithDivider
import com.calteto.bfm.utils.equalWithoutTime
import com.calteto.bfm.utils.fullDate
import com.calteto.bfm.utils.hideBottomSheet
import com.calteto.bfm.utils.toUTCDate
import java.util.Date
import javax.inject.Inject

class SubscriptionsPodcastsFragment :
    BaseFragment(R.layout.fragment_subscriptions_page),
    SubscriptionScreen,
    CalendarCalback {

    /**
     * Set by subscriptionsComponent.inject in onCreate. Both factoryProducer lambdas read it, so
     * first touching either view model before injection throws for an uninitialised lateinit.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory
    lateinit var subscriptionsComponent: SubscriptionsComponent
    val binding: FragmentSubscriptionsPageBinding by viewBinding(SubscriptionsPageBinder)
    /**
     * Uses the activity's ViewModelStore, so this instance is shared with anything else using that
     * store and outlives this fragment's view.
     */
    private val mainViewModelLazy: Lazy<MainViewModel> =
        createViewModelLazy(MainViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { viewModelProviderFactory })
    private val viewModelLazy =
        createViewModelLazy(SubscriptionsPodcastsViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { viewModelProviderFactory })
    /**
     * Series id that the release list is limited to; -1 keeps releases of every series.
     */
    var filter: Int = -1
    /**
     * Null until bind builds it against the bottom sheet's peekHeight property.
     */
    var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        subscriptionsComponent = (activity as MainActivity).mainSubComponent
            .subscriptionsSubcomponent().build()
        // Injection happens before super.onCreate, so the factory field is already set when the
        // superclass's onCreate runs.
        subscriptionsComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getData()
    }

    override fun bind() {
        with(binding) {
            val bottomSheetBehavior = BottomSheetBehavior.from(contentLatest.root)
            bottomSheetBehavior.hideBottomSheet()
            // With a single value, the animation runs peekHeight from its current value to the
            // height read here, just after hideBottomSheet().
            animator = ObjectAnimator.ofInt(
                bottomSheetBehavior,
                "peekHeight",
                bottomSheetBehavior.peekHeight
            )
            bottomSheetBehavior.addBottomSheetCallback(BottomSheetTranslationCallback(this, this@SubscriptionsPodcastsFragment))
            contentLatest.tvBottomEmpty.setText(R.string.subscription_latest_list_text_empty_podcasts)
            btnRedirect.setText(R.string.subscription_text_redirect_to_podcasts)
            btnRedirect.setOnClickListener {
                findNavController().navigate(R.id.podcastsFragment)
            }
            // Both adapters start with empty lists.
            contentHorizontal.rvSubscriptions.adapter = createSubscriptionList()
            contentLatest.rvLatestReleases.adapter = createLatestReleasesAdapter()
            contentLatest.rvLatestReleases.addElementsSpacingWithDivider(requireContext(), R.dimen.size_26dp, R.dimen.size_26dp)
            contentLatest.ivCloseFilter.setOnClickListener(RestoreLatestClickListener(this, this@SubscriptionsPodcastsFragment))
            contentLatest.calendar.setOnClickListener {
                // The fragment is handed in as the CalendarCalback, which matches the
                // providePeriod override below.
                CalendarFragment.newInstance(CalendarFragment.Companion.Type.PODCAST, this@SubscriptionsPodcastsFragment).show(childFragmentManager, "CalendarFragment")
            }
            contentHorizontal.tvAll.setOnClickListener {
                findNavController().navigate(R.id.allSubscriptionsFragment, AllSubscriptionsFragment.generateBundle(SeriesType.PodcastSeries))
            }
            // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed
            // and do not pile up when a new view is bound.
            viewModel.item.observe(viewLifecycleOwner, SubscriptionsListObserver(this))
            viewModel.releases.observe(viewLifecycleOwner, LatestReleasesObserver(this))
            mainViewModel.playbackState.observe(
                viewLifecycleOwner,
                PlaybackStateObserver(this)
            )
            viewModel.state.observe(viewLifecycleOwner,
                SubscriptionsPodcastsStateObserver(this, bottomSheetBehavior, this@SubscriptionsPodcastsFragment)
            )
        }
    }

    /**
     * Builds the series row adapter with no items; SubscriptionItemBinder receives this fragment.
     */
    private fun createSubscriptionList(): RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder<ItemSubscriptionBinding>> {
        return createAdapter<PodcastSeries, ItemSubscriptionBinding>(
            emptyList(),
            SubscriptionViewHolderFactory,
            SubscriptionItemBinder(this)
        )
    }

    private fun createLatestReleasesAdapter(): RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder<ItemLatestReleaseBinding>> {
        return createAdapter<Podcast, ItemLatestReleaseBinding>(
            emptyList(),
            LatestReleaseViewHolderFactory,
            LatestReleaseBinder(this)
        )
    }

    val mainViewModel by mainViewModelLazy
    val viewModel by viewModelLazy

    /**
     * Resolves a row to its series by asking the adapter for the row's item id and finding the
     * series with that id in the current LiveData value. For example, if row 2 reports id 15, the
     * series with id 15 is returned. Returns null when there is no data yet or no id matches.
     */
    fun getPodcastSeries(position: Int): PodcastSeries? {
        return viewModel.item.value?.podcastSeries?.find {
            it.id == (binding.contentHorizontal.rvSubscriptions.adapter as BaseRecyclerAdapter<*, *>).getItemId(position).toInt()
        }
    }

    /**
     * Same lookup for the latest releases list, searching viewModel.releases instead.
     */
    fun getPodcast(position: Int): Podcast? {
        return viewModel.releases.value?.find {
            it.id == (binding.contentLatest.rvLatestReleases.adapter as BaseRecyclerAdapter<*, *>).getItemId(position).toInt()
        }
    }

    override fun providePeriod(pair: Pair<Date?, Date?>) {
        with(binding.contentLatest) {
            cardFilter.visibility = View.VISIBLE
            // With an end date the label reads "start - end"; otherwise it shows just the single
            // day.
            tvDateFilter.text = if (pair.second != null) {
                "${pair.first?.fullDate()} - ${pair.second?.fullDate()}"
            } else {
                pair.first?.fullDate()
            }
            // The unchecked cast gives access to getItems and setItems over the release rows.
            with(rvLatestReleases.adapter as IBaseRecyclerAdapter<IRelease>) {
                // Keep releases inside the selected range, or on the selected day when no end date is set
                val list =
                    (viewModel.releases.value ?: getItems()).filter { filter == -1 || it.series_id == filter }.filter {
                        // Both bounds are exclusive: a release created at exactly the start or end
                        // instant fails after or before and is dropped. Elvis binds tighter than
                        // &&, so a createdAt that toUTCDate cannot parse yields false on that side
                        // and the release is left out.
                        return@filter if (pair.second != null) {
                            it.createdAt.toUTCDate()
                                ?.after(pair.first) ?: false && it.createdAt.toUTCDate()
                                ?.before(pair.second) ?: false
                        } else {
                            // Single day: only the date part is compared, so a release at any time
                            // on that day matches.
                            it.createdAt.toUTCDate()?.equalWithoutTime(pair.first!!) ?: false
                        }
                    }
                // Replaces the adapter's items; the next period filters the full release list
                // again, within the selected series if there is one.
                setItems(list)
                // Runs after setItems, so the view model is told about the same list the adapter
                // now shows.
                viewModel.updateState(list)
            }
        }
    }
}
