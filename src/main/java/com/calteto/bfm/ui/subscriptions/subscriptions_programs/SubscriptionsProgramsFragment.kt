/*
 * Shows the user's subscribed program series in a horizontal list and their latest releases in a
 * bottom sheet that can be narrowed to a date period picked in a calendar dialog. onCreate injects
 * the view model factory, onViewCreated asks the shared view model to load data, and bind wires
 * views, adapters and LiveData observers that push series, releases, playback and screen state
 * into the UI. Both adapters start empty and are filled by those observers, while providePeriod
 * replaces the release list with a filtered copy. getProgramSeries and getProgram map an adapter
 * position back to a model object through the adapter's item id.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calteto.bfm.R
import com.calteto.bfm.data.model.Program
import com.calteto.bfm.data.model.ProgramSeries
import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding
import com.calteto.bfm.databinding.ItemLatestReleaseBinding
import com.calteto.bfm.databinding.ItemSubscriptionBinding
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.interfaces.CalendarCalback
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.base.interfaces.IRelease
import com.calteto.bfm.ui.base.viewBinding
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
import kotlin.collections.emptyList

class SubscriptionsProgramsFragment : BaseFragment(R.layout.fragment_subscriptions_page), SubscriptionScreen,
    CalendarCalback {

    /**
     * Created in bind on the sheet's peekHeight property with a single target value, so when
     * started it reads the current peek height as its start; it stays null until bind runs.
     */
    var animator: ObjectAnimator? = null

    lateinit var subscriptionsComponent: SubscriptionsComponent

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    val binding: FragmentSubscriptionsPageBinding by viewBinding(SubscriptionsPageBinder)

    /**
     * The factory lambda runs only on first access, so viewModelProviderFactory must already be
     * injected; onCreate does that before anything reads the view models, which are scoped to the
     * activity and shared with it.
     */
    val viewModel: SubscriptionsProgramsViewModel by activityViewModels(
        factoryProducer = { viewModelProviderFactory }
    )

    val mainViewModel: MainViewModel by activityViewModels(
        factoryProducer = { viewModelProviderFactory }
    )

    /**
     * A series id used by providePeriod to keep only that series' releases; -1 keeps releases of
     * every series.
     */
    var filter = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the factory exists before any restored state
        // touches the view models; the cast requires the host activity to be MainActivity.
        subscriptionsComponent =
            (activity as MainActivity).mainSubComponent.subscriptionsSubcomponent().build()
        subscriptionsComponent.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning to this screen reloads the data.
        viewModel.getData()
    }

    override fun bind() {
        with(binding) {
            val bottomSheetBehavior = BottomSheetBehavior.from(contentLatest.root)
            bottomSheetBehavior.hideBottomSheet()

            // Animates the behavior's peekHeight from whatever it is at start time back to the
            // value read here.
            animator =
                ObjectAnimator.ofInt(bottomSheetBehavior, "peekHeight", bottomSheetBehavior.peekHeight)
            bottomSheetBehavior.addBottomSheetCallback(
                BottomSheetSlideCallback(this, this@SubscriptionsProgramsFragment)
            )

            tvEmpty.setText(R.string.subscription_text_empty_programs)
            contentLatest.tvBottomEmpty.setText(R.string.subscription_latest_list_text_empty_programs)

            btnRedirect.apply {
                setText(R.string.subscription_text_redirect_to_programs)
                setOnClickListener {
                    findNavController().navigate(R.id.programsPagerFragment)
                }
            }

            // Both adapters are created with empty lists; the observers registered below supply
            // their items.
            contentHorizontal.rvSubscriptions.adapter = createSubscriptionList()
            contentLatest.rvLatestReleases.adapter = createLatestReleasesAdapter()
            with(contentLatest.rvLatestReleases) {
                addElementsSpacingWithDivider(
                    context = requireContext(),
                    firstLastOffset = R.dimen.size_26dp,
                    elementsOffset = R.dimen.size_26dp
                )
            }

            contentLatest.ivCloseFilter.setOnClickListener(
                RestoreFiltersClickListener(this, this@SubscriptionsProgramsFragment)
            )

            contentLatest.calendar.setOnClickListener {
                val fragment = CalendarFragment.newInstance(CalendarFragment.Companion.Type.PROGRAM, this@SubscriptionsProgramsFragment)
                fragment.show(this@SubscriptionsProgramsFragment.childFragmentManager, "CalendarFragment")
            }

            contentHorizontal.tvAll.setOnClickListener {
                findNavController().navigate(R.id.allSubscriptionsFragment, AllSubscriptionsFragment.generateBundle(
                    SeriesType.ProgramSeries))
            }

            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
            // and are registered again the next time bind runs.
            viewModel.item.observe(viewLifecycleOwner, SubscriptionSeriesObserver(this))


            viewModel.releases.observe(viewLifecycleOwner, LatestReleasesObserver(this))


            mainViewModel.playbackState.observe(viewLifecycleOwner, PlaybackStateObserver(this))


            viewModel.state.observe(
                viewLifecycleOwner,
                StateObserver(this,
                    bottomSheetBehavior,
                    this@SubscriptionsProgramsFragment)
            )
        }
    }

    fun getProgramSeries(position: Int): ProgramSeries? {
        // Looks the series up by the adapter's item id converted to Int rather than by list index,
        // so it yields null when data is not loaded or no series has that id.
        return viewModel.item.value?.programSeries?.find { it.id == (binding.contentHorizontal.rvSubscriptions.adapter as BaseRecyclerAdapter<*, *>).getItemId(position).toInt() }
    }

    fun getProgram(position: Int): Program? {
        return viewModel.releases.value?.find { it.id == (binding.contentLatest.rvLatestReleases.adapter as BaseRecyclerAdapter<*, *>).getItemId(position).toInt() }
    }

    override fun providePeriod(pair: Pair<Date?, Date?>) {
        // The label shows "start - end" for a range, or just the start date when there is no end.
        binding.contentLatest.cardFilter.visibility = View.VISIBLE
        binding.contentLatest.tvDateFilter.text = if (pair.second != null) {
            "${pair.first?.fullDate()} - ${pair.second?.fullDate()}"
        } else {
            pair.first?.fullDate()
        }

        // Unchecked cast that relies on the adapter set in bind by createLatestReleasesAdapter.
        val adapter = binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<IRelease>

        // This filters the full releases, within the selected series if there is one, so each new
        // period starts from all of them. Both bounds of a range are strict. A single date
        // needs pair.first to be non-null, or the !! throws.
        val list = viewModel.releases.value.orEmpty().filter { filter == -1 || it.series_id == filter }.filter {
            // Releases whose createdAt does not convert to a date are dropped in both modes.
            val date = it.createdAt.toUTCDate()
            if (pair.second != null) {
                date != null && date.after(pair.first) && date.before(pair.second)
            } else {
                date != null && date.equalWithoutTime(pair.first!!)
            }
        }

        // The adapter gets only the filtered list, and the view model's state is updated from that
        // same list, so the shown items and the state agree.
        adapter.setItems(list)

        viewModel.updateState(list)
    }

    /**
     * The item binder receives the fragment, giving it access to members such as getProgramSeries.
     */
    private fun createSubscriptionList() = createAdapter<ProgramSeries, ItemSubscriptionBinding>(
        emptyList(),
        SubscriptionViewHolderFactory,
        SubscriptionItemBinder(this)
    )

    private fun createLatestReleasesAdapter() = createAdapter<Program, ItemLatestReleaseBinding>(
        emptyList(),
        LatestReleaseViewHolderFactory,
        LatestReleaseBinder(this)
    )
}
