/*
 * Shows the user's subscribed podcast series or program series as a list, choosing which one from
 * a series type passed in the fragment arguments. onCreate injects dependencies from the host
 * activity's subcomponent and reads the type. onViewCreated asks the matching activity-scoped view
 * model to load data, and bind connects the list to that view model's item and state LiveData.
 * Each row shows an image, a title and a count badge taken from the view model. Tapping a row's
 * subscription icon opens a share bottom sheet, and closing that sheet loads the data again.
 */
package com.calteto.bfm.ui.subscriptions

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.calteto.bfm.R
import com.calteto.bfm.data.model.PodcastSeries
import com.calteto.bfm.data.model.ProgramSeries
import com.calteto.bfm.databinding.FragmentAllSubscriptionsBinding
import com.calteto.bfm.databinding.ItemAllSubscriptionsBinding
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.base.viewHolderFrom
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.base.interfaces.ISeries
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.share.ShareFragment
import com.calteto.bfm.ui.subscriptions.di.SubscriptionsComponent
import com.calteto.bfm.ui.subscriptions.subscriptions_podcasts.SubscriptionsPodcastsViewModel
import com.calteto.bfm.ui.subscriptions.subscriptions_programs.SubscriptionsProgramsViewModel
import com.calteto.bfm.utils.addElementsSpacingWithDivider
import com.calteto.bfm.utils.errorImage
import javax.inject.Inject

class AllSubscriptionsFragment :
    BaseFragment(R.layout.fragment_all_subscriptions) {


    companion object {
        private const val TYPE_TAG = "TYPE_TAG"

        /**
         * Stores the enum constant's name so that onCreate can rebuild it with SeriesType.valueOf,
         * which needs an exact match of the name.
         */
        fun generateBundle(type: SeriesType): Bundle {
            return bundleOf(
                TYPE_TAG to type.name
            )
        }
    }

    lateinit var subscriptionsComponent: SubscriptionsComponent

    private val binding by viewBinding { FragmentAllSubscriptionsBinding.bind(it) }

    private lateinit var type: SeriesType

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    /**
     * Both view models are scoped to the activity, so their data outlives this fragment's
     * instances and is shared with other fragments in the same activity.
     */
    internal val podcastsViewModel: SubscriptionsPodcastsViewModel by activityViewModels { viewModelProviderFactory }

    internal val programsViewModel: SubscriptionsProgramsViewModel by activityViewModels { viewModelProviderFactory }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelProviderFactory is set before any view
        // model can be created. The cast throws ClassCastException if the host is not
        // MainActivity.
        subscriptionsComponent = (activity as MainActivity).mainSubComponent
            .subscriptionsSubcomponent()
            .build()
        subscriptionsComponent.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // With null arguments, type is never set and any later read throws
        // UninitializedPropertyAccessException. A missing TYPE_TAG gives an empty string, and
        // valueOf then throws IllegalArgumentException.
        arguments?.let {
            val typeTag = it.getString(TYPE_TAG, "")
            type = SeriesType.valueOf(typeTag)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    override fun bind() = with(binding) {
        when (type) {
            SeriesType.PodcastSeries -> {
                val toolbar = (activity as MainActivity).supportActionBar
                toolbar?.title = getString(R.string.all_subscriptions_podcasts_toolbar_title_text)
            }
            SeriesType.ProgramSeries -> {
                val toolbar = (activity as MainActivity).supportActionBar
                toolbar?.title = getString(R.string.all_subscriptions_programs_toolbar_title_text)
            }
            else -> {}
        }

        // The adapter starts with an empty list and gets its rows only from the item observers
        // below.
        rvAllSubscriptions.adapter = createAllSubscriptionList()
        rvAllSubscriptions.addElementsSpacingWithDivider(requireContext(), R.dimen.size_20dp, R.dimen.size_20dp)
        when (type) {
            //getting data if seriesType is "Podcast"
            SeriesType.PodcastSeries -> {
                // The cast is unchecked because of generic erasure. It works because both branches
                // set items on the ISeries adapter created above.
                podcastsViewModel.item.observe(viewLifecycleOwner) {
                    (rvAllSubscriptions.adapter as IBaseRecyclerAdapter<PodcastSeries>).setItems(
                        it.podcastSeries
                    )
                }
                // Only Success and Empty change visibility. Any other state leaves the list and
                // the empty message as they were.
                podcastsViewModel.state.observe(viewLifecycleOwner) {
                    if (it == State.Success) {
                        rvAllSubscriptions.visibility = View.VISIBLE
                        tvEmpty.visibility = View.GONE
                    } else if (it == State.Empty) {
                        rvAllSubscriptions.visibility = View.GONE
                        tvEmpty.visibility = View.VISIBLE
                    }
                }
            }
            //getting data if seriesType is "ProgramSeries"
            SeriesType.ProgramSeries -> {
                programsViewModel.item.observe(viewLifecycleOwner) {
                    (rvAllSubscriptions.adapter as IBaseRecyclerAdapter<ProgramSeries>).setItems(
                        it.programSeries
                    )

                }
                programsViewModel.state.observe(viewLifecycleOwner) {
                    if (it == State.Success) {
                        rvAllSubscriptions.visibility = View.VISIBLE
                        tvEmpty.visibility = View.GONE
                    } else if (it == State.Empty) {
                        rvAllSubscriptions.visibility = View.GONE
                        tvEmpty.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
            }
        }
    }

    //Loading data by SeriesType
    internal fun loadData() {
        // The view model calls only trigger loading. The results arrive through the LiveData
        // observers set up in bind.
        when (type) {
            SeriesType.PodcastSeries -> podcastsViewModel.getData()
            SeriesType.ProgramSeries -> programsViewModel.getData()
            else -> {
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clearing the menu removes any option items added by the activity or by other fragments
        // while this screen is shown.
        menu.clear()
    }

    override fun onDestroy() {
        activity?.actionBar?.show()
        super.onDestroy()
    }

    private fun createAllSubscriptionList(): RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder<ItemAllSubscriptionsBinding>> =
        createAdapter<ISeries, ItemAllSubscriptionsBinding>(
            emptyList(),
            { parent, i ->
                viewHolderFrom(parent, ItemAllSubscriptionsBinding::inflate)
            },
            { holder, data, position ->
                holder.binding.run {
                    // Count starts at 0, so a type that matches neither branch hides the badge.
                    // For example, a count of 3 shows the badge and passes 3 both as the plural
                    // quantity and as the format argument, while 0 hides the badge but still sets
                    // the plural text.
                    var count = 0
                    val imagePodcast = data.title_image
                    when (type) {
                        SeriesType.PodcastSeries -> {
                            ivSubscription.load(imagePodcast) {
                                errorImage(requireContext())
                            }
                            // The non-null assertion throws NullPointerException for a series
                            // whose id is null.
                            count = podcastsViewModel.calculateCount(data.id!!)
                        }
                        SeriesType.ProgramSeries -> {
                            ivSubscription.load(imagePodcast) {
                                errorImage(requireContext())
                            }
                            // The count comes from whichever view model matches the type, so
                            // podcast rows and program rows never read each other's counts.
                            count = programsViewModel.calculateCount(data.id!!)
                        }
                        else -> {}
                    }
                    tvAllSubscriptionsTitle.text = data.title
                    if (count == 0) {
                        ivBadge.visibility = View.GONE
                    } else {
                        ivBadge.visibility = View.VISIBLE
                    }
                    tvCount.text = resources.getQuantityString(R.plurals.program_count_plurals, count, count)
                    ivSubs.setOnClickListener {
                        val share_fragment = ShareFragment()
                        // The sheet gets the same series type and id as the row, so it acts on the
                        // tapped series.
                        share_fragment.arguments = ShareFragment.generateBundle(type, data.id!!, -1)
                        // Reloading after dismissal fetches the list again, and the observers then
                        // refresh the rows and counts.
                        share_fragment.onDismissAction = {
                            loadData()
                        }
                        share_fragment.show(childFragmentManager, "ShareBottomSheet")
                    }
                }
            })
}
