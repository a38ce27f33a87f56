/*
 * Shows podcast series in a horizontal list and the latest releases in a bottom sheet, both fed
 * from PodcastsViewModel LiveData, with playback data taken from the activity-scoped
 * MainViewModel. onCreate injects the view-model factory through a subcomponent, and onViewCreated
 * asks for data. bind wires the adapters and observers, and the state observer switches visibility
 * and shows or hides the sheet. Every sheet call reads the behavior getter, which sets up the
 * peek-height animator once per view. Calendar picks come back through providePeriod, which
 * filters bufferReleasesData. Closing the filter card puts that buffer back and restores the
 * view-model state.
 */
package com.calteto.bfm.ui.podcasts

import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import coil.load
import coil.transform.RoundedCornersTransformation
import com.calteto.bfm.R
import com.calteto.bfm.data.mapper.mapToTrack
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.Podcast
import com.calteto.bfm.data.model.PodcastSeries
import com.calteto.bfm.data.model.Track
import com.calteto.bfm.databinding.FragmentPodcastsBinding
import com.calteto.bfm.databinding.ItemLatestReleaseBinding
import com.calteto.bfm.databinding.ItemSeriesBinding
import com.calteto.bfm.exoplayer.toTrack
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.base.viewHolderFrom
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.interfaces.CalendarCalback
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.base.interfaces.IRelease
import com.calteto.bfm.ui.calendar.CalendarFragment
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.main.MainViewModel
import com.calteto.bfm.ui.podcasts.di.PodcastsComponent
import com.calteto.bfm.ui.podcasts.series_details.PodcastSeriesDetailFragment
import com.calteto.bfm.utils.addElementsSpacing
import com.calteto.bfm.utils.addElementsSpacingWithDivider
import com.calteto.bfm.utils.diffDate
import com.calteto.bfm.utils.equalWithoutTime
import com.calteto.bfm.utils.errorImage
import com.calteto.bfm.utils.fullDate
import com.calteto.bfm.utils.hideBottomSheet
import com.calteto.bfm.utils.showBottomSheet
import com.calteto.bfm.utils.toUTCDate
import java.util.Date
import javax.inject.Inject

/**
 * Podcasts fragment
 */
class PodcastsFragment : BaseFragment(R.layout.fragment_podcasts), CalendarCalback {

    /**
     * Set by podcastsSubcomponent.inject in onCreate. Both view-model delegates read it lazily, so
     * neither may be touched before onCreate has run.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    private val viewModel: PodcastsViewModel by viewModels { viewModelProviderFactory }

    /**
     * Scoped to the activity, so playbackState and curPlayingSong are the same instances the
     * hosting activity sees.
     */
    private val sharedViewModel: MainViewModel by activityViewModels { viewModelProviderFactory }

    private val binding: FragmentPodcastsBinding by viewBinding(FragmentPodcastsBinding::bind)

    /**
     * Built from MainActivity's mainSubComponent, so the cast in onCreate throws if another
     * activity hosts this fragment.
     */
    lateinit var podcastsSubcomponent: PodcastsComponent

    /**
     * Passed to every showBottomSheet call. It is only ever assigned inside the behavior getter.
     */
    var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the factory is already set before any later
        // lifecycle step resolves the view models.
        podcastsSubcomponent =
            (activity as MainActivity).mainSubComponent.podcastsSubcomponent().build()
        podcastsSubcomponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a return from the back stack, so data is
        // requested again each time.
        viewModel.getData()
    }

    override fun bind() {
        // A fresh adapter is made for each view. Items arrive only through the series observer
        // below.
        binding.horizontalContent.rvHorizontal.adapter = createSeriesAdapter()
        binding.horizontalContent.rvHorizontal.addElementsSpacing(
            R.dimen.size_20dp,
            R.dimen.size_30dp
        )
        binding.contentLatest.rvLatestReleases.adapter = createReleasesAdapter()
        binding.contentLatest.rvLatestReleases.addElementsSpacingWithDivider(
            requireContext(),
            R.dimen.size_23dp,
            R.dimen.size_23dp
        )
        binding.contentLatest.tvBottomEmpty.setText(R.string.latest_releases_empty_podcasts_releases)
        // Hides the filter card, puts the unfiltered buffer back into the adapter, then lets the
        // view model restore its state.
        binding.contentLatest.ivCloseFilter.setOnClickListener {
            binding.contentLatest.cardFilter.visibility = View.GONE
            (binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Podcast>)
                .setItems(viewModel.bufferReleasesData)
            viewModel.restoreState()
        }
        binding.contentLatest.calendar.setOnClickListener {
            // Passing this as the callback sends the chosen dates back through providePeriod.
            CalendarFragment.newInstance(CalendarFragment.Companion.Type.PODCAST, this)
                .show(childFragmentManager, "CalendarFragment")
        }
        // Only paused and playing states redraw the whole list, which recomputes the playing
        // overlay in createReleasesAdapter. Other states leave rows as they are.
        sharedViewModel.playbackState
            .observe(viewLifecycleOwner) { playbackState: PlaybackStateCompat? ->
                if (playbackState != null && playbackState.state == PlaybackStateCompat.STATE_PAUSED
                    || playbackState != null && playbackState.state == PlaybackStateCompat.STATE_PLAYING
                ) {
                    binding.contentLatest.rvLatestReleases.adapter?.notifyDataSetChanged()
                }
            }

        // setItems replaces the adapter's list with each new emission.
        viewModel.series.observe(viewLifecycleOwner) { series ->
            (binding.horizontalContent.rvHorizontal.adapter as IBaseRecyclerAdapter<PodcastSeries>)
                .setItems(series)
        }
        viewModel.releases.observe(viewLifecycleOwner) { releases ->
            (binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Podcast>)
                .setItems(releases)
        }
        // When the player view changes, the sheet is shown again only if releases loaded or came
        // back empty. Loading, error and calendar states are left alone.
        sharedViewModel.playerChangeViewChange.observe(viewLifecycleOwner) {
            if ((viewModel.state.value == State.Success ||
                        viewModel.state.value == State.EmptyReleases)
            ) {
                // The receiver behavior is evaluated before the animator argument, so its getter
                // has already assigned animator by the time it is passed in.
                behavior.showBottomSheet(
                    animator,
                    resources,
                    binding.root,
                    binding.horizontalLayout,
                    R.dimen.size_20dp,
                    true
                )
            }
        }
        // Each branch sets visibility for the progress bar, the message, the series list and the
        // sheet. Loading, Empty and Error hide the sheet, and the other handled states show it.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                State.Loading -> {
                    binding.progress.isVisible = true
                    binding.horizontalContent.rvHorizontal.isGone = true
                    binding.tvMessage.isGone = true
                    // This is often the first read of behavior for a view, which also creates
                    // animator.
                    behavior.hideBottomSheet()
                }
                State.Success -> {
                    binding.progress.isGone = true
                    binding.tvMessage.isGone = true
                    binding.horizontalContent.rvHorizontal.isVisible = true
                    binding.contentLatest.tvBottomEmpty.isGone = true
                    binding.contentLatest.rvLatestReleases.visibility = View.VISIBLE
                    behavior.showBottomSheet(
                        animator,
                        resources,
                        binding.root,
                        binding.horizontalLayout,
                        R.dimen.size_20dp
                    ) {
                        binding.contentLatest.tvBottomEmpty.visibility = View.GONE
                    }
                }
                State.Empty -> {
                    binding.progress.isGone = true
                    binding.horizontalContent.rvHorizontal.isGone = true
                    binding.tvMessage.isVisible = true
                    binding.tvMessage.setText(R.string.podcasts_text_empty)
                    behavior.hideBottomSheet()
                }
                is State.Error -> {
                    binding.progress.isGone = true
                    binding.tvMessage.isVisible = true
                    binding.tvMessage.setText(R.string.error_message)
                    behavior.hideBottomSheet()
                    showToast(state.message)
                }
                is State.SuccessCalendar -> {
                    binding.progress.isGone = true
                    binding.tvMessage.isGone = true
                    binding.horizontalContent.rvHorizontal.isVisible = true
                    binding.contentLatest.tvBottomEmpty.isGone = true
                    binding.contentLatest.rvLatestReleases.isVisible = true
                    behavior.showBottomSheet(
                        animator,
                        resources,
                        binding.root,
                        binding.horizontalLayout,
                        R.dimen.size_20dp
                    ) {
                        binding.contentLatest.rvLatestReleases.isVisible = true
                        binding.contentLatest.tvBottomEmpty.isGone = true
                    }
                }
                is State.EmptyCalendar -> {
                    binding.progress.isGone = true
                    binding.tvMessage.isGone = true
                    binding.horizontalContent.rvHorizontal.isVisible = true
                    // The empty-calendar case hides the releases list but keeps the series list
                    // and the sheet.
                    binding.contentLatest.rvLatestReleases.isGone = true
                    behavior.showBottomSheet(
                        animator,
                        resources,
                        binding.root,
                        binding.horizontalLayout,
                        R.dimen.size_20dp
                    ) {
                        binding.contentLatest.tvBottomEmpty.isVisible = true
                        // The offset uses the same formula as onSlide, so the empty text sits the
                        // same whether it is set here or while dragging. With height 800, bottom
                        // 600 and text height 40, (800 - 600 - 40) / -2 gives -80.
                        binding.contentLatest.tvBottomEmpty.translationY =
                            (binding.contentLatest.root.height - binding.contentLatest.root.bottom -
                                    binding.contentLatest.tvBottomEmpty.height).toFloat() / -2
                    }
                }
                // EmptyReleases shows the series list and the general message together, and the
                // sheet holds only the empty text.
                State.EmptyReleases -> {
                    binding.progress.isGone = true
                    binding.horizontalContent.rvHorizontal.isVisible = true
                    binding.tvMessage.isVisible = true
                    binding.contentLatest.rvLatestReleases.isGone = true
                    behavior.showBottomSheet(
                        animator,
                        resources,
                        binding.root,
                        binding.horizontalLayout,
                        R.dimen.size_20dp
                    ) {
                        binding.contentLatest.tvBottomEmpty.isVisible = true
                        binding.contentLatest.tvBottomEmpty.translationY =
                            (binding.contentLatest.root.height - binding.contentLatest.root.bottom -
                                    binding.contentLatest.tvBottomEmpty.height).toFloat() / -2
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * This has side effects. The first read for each view hides its sheet and creates animator for
     * it, so animator stays null until then; a view made again from the back stack gets its own.
     */
    internal val behavior: BottomSheetBehavior<LinearLayout>
        get() = BottomSheetBehavior.from(binding.contentLatest.root).apply {
            // BottomSheetBehavior.from returns the behavior stored in the view's layout params. If
            // animator already targets it, setup is done, so the callback below is added only once
            // per behavior.
            if (animator?.target === this) return@apply
            hideBottomSheet()

            // The animation runs from 0 up to the peek height read after hideBottomSheet. A peek
            // height of 300 px animates 0 → 300.
            val startYValue = 0
            val endYValue = peekHeight

            // ObjectAnimator finds the property by name and calls the behavior's setPeekHeight on
            // each frame.
            animator = ObjectAnimator.ofInt(this, "peekHeight", startYValue, endYValue)

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
                // As the sheet is dragged, the empty text is moved to keep the offset described in
                // the EmptyCalendar branch.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    val shift = bottomSheet.height - bottomSheet.bottom
                    binding.contentLatest.tvBottomEmpty.translationY =
                        (shift - binding.contentLatest.tvBottomEmpty.height).toFloat() / -2
                }
            })
        }


    private fun createSeriesAdapter()
            : RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder<ItemSeriesBinding>> {
        return createAdapter<PodcastSeries, ItemSeriesBinding>(
            emptyList(),
            { parent, _ -> viewHolderFrom(parent, ItemSeriesBinding::inflate) }
        ) { holder, item, _ ->
            holder.binding.root.setOnClickListener {
                // The item is looked up by position when clicked, not when bound. Navigation
                // happens only if a series with that adapter item id is found.
                getPodcastSeries(
                    holder.absoluteAdapterPosition
                )?.let { series ->
                    findNavController().navigate(
                        R.id.podcastSeriesDetailFragment,
                        PodcastSeriesDetailFragment.generateBundle(series.id)
                    )
                }
            }
            holder.binding.ivSeries.load(item.title_image) {
                errorImage(requireContext())
                crossfade(false)
                transformations(RoundedCornersTransformation(6f))
            }
            holder.binding.tvSeriesTitle.text = item.title
            // The count is used both to pick the plural form and as the format argument, so 1 and
            // 5 podcasts can use different wording.
            holder.binding.tvCount.text = resources.getQuantityString(
                R.plurals.program_count_plurals, item.podcasts.size, item.podcasts.size
            )
        }
    }

    private fun createReleasesAdapter()
            : RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder<ItemLatestReleaseBinding>> {
        return createAdapter<Podcast, ItemLatestReleaseBinding>(
            emptyList(),
            { parent, _ -> viewHolderFrom(parent, ItemLatestReleaseBinding::inflate) }
        ) { holder, item, _ ->
            val isPlaying: Boolean =
                sharedViewModel.curPlayingSong
                    .value?.toTrack()?.type == MediaType.Podcast &&
                        item.id.toString() ==
                        sharedViewModel.curPlayingSong.value?.description?.mediaId &&
                        sharedViewModel.playbackState.value?.let {
                            it.state == PlaybackStateCompat.STATE_BUFFERING ||
                                    it.state == PlaybackStateCompat.STATE_PLAYING
                        } == true

            // Resolved through the adapter's item id at bind time, then mapped to the Track that
            // the click listener plays.
            val track: Track? = getPodcast(holder.absoluteAdapterPosition)?.mapToTrack()

            track?.let {
                holder.binding.root.setOnClickListener {
                    viewModel.releases.value?.let { releases ->
                        if (sharedViewModel.setPlaylist(releases.map { it.mapToTrack() }))
                            sharedViewModel.updatePlaylist(
                                MediaType.Podcast,
                                track.mediaId,
                                releases.map { it.mapToTrack() }
                            )
                        sharedViewModel.playOrToggleSong(track, true)
                    }
                }
            }

            holder.binding.ivRelease.load(item.title_image) {
                errorImage(requireContext())
                crossfade(false)
                transformations(RoundedCornersTransformation(resources.getDimension(R.dimen.size_6dp)))
            }
            holder.binding.tvTitle.text = item.series_title
            holder.binding.tvDescription.text = item.title
            holder.binding.layoutDuration.tvDuration.text = item.duration
            holder.binding.layoutDuration.tvDate.text =
                item.createdAt.diffDate(resources)
            // Both branches set the overlay and the indicator, because recycled holders would
            // otherwise keep them from an earlier item.
            if (isPlaying) {
                holder.binding.ivRelease.setColorFilter(
                    resources.getColor(R.color.played_overlay_color)
                )
                holder.binding.ivCurrentTrack.isVisible = true
            } else {
                holder.binding.ivRelease.colorFilter = null
                holder.binding.ivCurrentTrack.isGone = true
            }
        }
    }

    /**
     * Finds the [PodcastSeries] shown at the given position of the series list
     * @param position the position of the item in the list
     */
    private fun getPodcastSeries(position: Int): PodcastSeries? {
        // Matches each series id against the adapter's Long item id at that position, converted
        // with toInt. Returns null if data is not loaded or nothing matches.
        val series = viewModel.series.value
        return series?.find {
            it.id == (binding.horizontalContent.rvHorizontal.adapter as BaseRecyclerAdapter<*, *>)
                .getItemId(position).toInt()
        }
    }

    /**
     * Same id lookup as getPodcastSeries, against the releases list and its adapter.
     */
    private fun getPodcast(position: Int): Podcast? {
        val podcasts = viewModel.releases.value
        return podcasts?.find {
            it.id == (binding.contentLatest.rvLatestReleases.adapter as BaseRecyclerAdapter<*, *>)
                .getItemId(position).toInt()
        }
    }

    /**
     * This filters the full buffer, not the items the adapter currently shows, so a second period
     * does not narrow the result of the first.
     */
    override fun providePeriod(pair: Pair<Date?, Date?>) {
        binding.contentLatest.cardFilter.isVisible = true
        // A range shows as "start - end". A single day shows only the first date.
        binding.contentLatest.tvDateFilter.text = if (pair.second != null) {
            "${pair.first?.fullDate()} - ${pair.second?.fullDate()}"
        } else pair.first?.fullDate()

        val adapter = binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<IRelease>
        // With an end date, a release counts only if it is strictly after the start and before the
        // end, so the bounds are excluded. Without one, it must fall on the same day as the start,
        // and a null start then throws at pair.first!!. Releases whose createdAt fails toUTCDate
        // are dropped.
        val newPodcasts =
            viewModel.bufferReleasesData
                .filter { podcast ->
                    if (pair.second != null) {
                        podcast.createdAt.toUTCDate()
                            ?.after(pair.first) == true && podcast.createdAt.toUTCDate()
                            ?.before(pair.second) == true
                    } else podcast.createdAt.toUTCDate()?.equalWithoutTime(pair.first!!) == true
                }
        adapter.setItems(newPodcasts)

        // The view model gets the filtered list only after the adapter is already showing it.
        viewModel.updateState(newPodcasts)
    }
}
