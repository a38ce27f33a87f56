/*
 * Shows program series in a horizontal list and the latest releases in a bottom sheet, fed by
 * LiveData from the fragment's ProgramsViewModel and by city and playback data from the
 * activity-scoped MainViewModel. onCreate builds and injects a Dagger subcomponent before the view
 * models are touched, onViewCreated asks for data, and bind wires adapters, click handlers and
 * observers to the current view. The state observer switches visibility and shows or hides the
 * sheet, while the filter observer updates the label and reloads. A period picked in the calendar
 * dialog comes back through providePeriod, which filters the buffered releases. Tapping a release
 * sets the playlist and starts playback.
 */
package com.calteto.bfm.ui.programs_screens.programs

import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calteto.bfm.R
import com.calteto.bfm.data.mapper.mapToTrack
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.Program
import com.calteto.bfm.data.model.ProgramFilter
import com.calteto.bfm.data.model.ProgramSeries
import com.calteto.bfm.databinding.FragmentProgramsBinding
import com.calteto.bfm.databinding.ItemLatestReleaseBinding
import com.calteto.bfm.databinding.ItemSeriesBinding
import com.calteto.bfm.exoplayer.toTrack
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.base.viewHolderFrom
import com.calteto.bfm.ui.base.interfaces.CalendarCalback
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.base.interfaces.IRelease
import com.calteto.bfm.ui.calendar.CalendarFragment
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.main.MainViewModel
import com.calteto.bfm.ui.programs_screens.ProgramsScreens
import com.calteto.bfm.ui.programs_screens.programs.di.ProgramsComponent
import com.calteto.bfm.ui.programs_screens.programs.filter.ProgramsFilterFragment
import com.calteto.bfm.ui.programs_screens.programs.series_details.ProgramSeriesDetailFragment
import com.calteto.bfm.utils.addElementsSpacing
import com.calteto.bfm.utils.addElementsSpacingWithDivider
import com.calteto.bfm.utils.diffDate
import com.calteto.bfm.utils.equalWithoutTime
import com.calteto.bfm.utils.errorImage
import com.calteto.bfm.utils.fullDate
import com.calteto.bfm.utils.hideBottomSheet
import com.calteto.bfm.utils.showBottomSheet
import com.calteto.bfm.utils.toUTCDate
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import java.util.Date
import javax.inject.Inject

class ProgramsFragment : BaseFragment(R.layout.fragment_programs), ProgramsScreens, CalendarCalback {

    /**
     * Both view model delegates read this factory lazily, so it must be injected before viewModel
     * or mainViewModel is first read.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    /**
     * Built in onCreate from the activity's main subcomponent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var programsSubcomponent: ProgramsComponent

    private val binding by viewBinding(FragmentProgramsBinding::bind)
    /**
     * Fragment-scoped: holds series, releases, the unfiltered release buffer, the filter and the
     * screen state.
     */
    private val viewModel: ProgramsViewModel by viewModels { viewModelProviderFactory }
    /**
     * Activity-scoped, so the same instance is shared with other fragments of the activity;
     * supplies the current city, playback state and current song.
     */
    private val mainViewModel: MainViewModel by activityViewModels { viewModelProviderFactory }
    /**
     * Stays null until createBehavior runs; it is handed to showBottomSheet on each show.
     */
    var animator: ObjectAnimator? = null

    /**
     * Made in bind() for each view, since the fragment outlives its view in the pager: it hides the
     * sheet and creates animator.
     */
    private lateinit var behavior: BottomSheetBehavior<*>

    /**
     * Binds to the sheet in the current view, hides it at once, and builds an animator for the
     * behavior's peekHeight property that starts from the present peek height.
     */
    private fun createBehavior() = run {
        val behavior = BottomSheetBehavior.from(binding.contentLatest.root)
        behavior.hideBottomSheet()
        animator = ObjectAnimator.ofInt(behavior, "peekHeight", behavior.peekHeight)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Keeps the empty-state text centred in the visible part of the sheet
                binding.contentLatest.tvBottomEmpty.apply {
                    // Half of the gap between the sheet's height and its bottom edge, minus the
                    // text height, negated: with height 800, bottom 1400 and text height 40, (800
                    // - 1400 - 40) / -2 gives 320 px.
                    translationY = ((bottomSheet.height - bottomSheet.bottom) - height).toFloat() / -2
                }
            }
        })
        behavior
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast means the fragment must be hosted by MainActivity; any other host throws
        // ClassCastException.
        programsSubcomponent =
            (activity as MainActivity).mainSubComponent.programsSubcomponent().build()
        // Injection runs before super.onCreate so the factory is set before anything in the base
        // class can reach the view models.
        programsSubcomponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every new view; the filter observer in bind can also call getData when it
        // receives the current filter value.
        viewModel.getData()
    }

    override fun bind() {
        // Rebuilt on each bind because the behavior and its slide callback belong to the new
        // view's sheet.
        behavior = createBehavior()
        // A federal city cannot keep the LOCAL filter, so it falls back to ALL; the filter
        // observer below then picks up the value and reloads.
        if (mainViewModel.currentCity.value?.isFederal == true && viewModel.filter.value == ProgramFilter.LOCAL) {
            viewModel.filter.value = ProgramFilter.ALL
        }
        // Both adapters start empty and are filled by the series and releases observers below.
        binding.horizontalContent.rvHorizontal.adapter = createProgramsAdapter()
        binding.horizontalContent.rvHorizontal.addElementsSpacing(
            R.dimen.size_20dp,
            R.dimen.size_20dp
        )

        binding.contentLatest.rvLatestReleases.adapter = createLatestReleasesAdapter()
        binding.contentLatest.rvLatestReleases.addElementsSpacingWithDivider(
            this.requireContext(),
            R.dimen.size_23dp,
            R.dimen.size_23dp
        )

        binding.contentLatest.tvBottomEmpty.setText(R.string.latest_releases_empty_programs_releases)
        // Closing the date filter hides its card, lets the view model restore its state and puts
        // the full buffered list back in the adapter.
        binding.contentLatest.ivCloseFilter.setOnClickListener {
            binding.contentLatest.cardFilter.visibility = View.GONE
            viewModel.restoreState()
            (binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Program>).setItems(
                viewModel.bufferReleasesData
            )
        }

        binding.contentLatest.calendar.setOnClickListener {
            // The fragment passes itself as the callback, so the chosen period arrives in
            // providePeriod.
            CalendarFragment.newInstance(CalendarFragment.Companion.Type.PROGRAM, this)
                .show(childFragmentManager, "CalendarFragment")
        }

        binding.programsFilter.setOnClickListener {
            ProgramsFilterFragment.newInstance().show(childFragmentManager, "ProgramsFilterFragment")
        }

        // Only paused or playing states force a full redraw, which recomputes the isPlaying
        // overlay for every visible release.
        mainViewModel.playbackState.observe(viewLifecycleOwner) { state ->
            if ((state?.state == PlaybackStateCompat.STATE_PAUSED || state?.state == PlaybackStateCompat.STATE_PLAYING)) {
                binding.contentLatest.rvLatestReleases.adapter?.notifyDataSetChanged()
            }
        }

        viewModel.series.observe(viewLifecycleOwner) {
            (binding.horizontalContent.rvHorizontal.adapter as IBaseRecyclerAdapter<ProgramSeries>).setItems(
                it
            )
        }

        viewModel.releases.observe(viewLifecycleOwner) {
            (binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Program>).setItems(
                it
            )
        }

        // A change in the player view re-shows the sheet with the extra flag, but only in states
        // where the sheet is meant to be visible, so Loading, Empty and Error keep it hidden.
        mainViewModel.playerChangeViewChange.observe(viewLifecycleOwner) {
            if (viewModel.state.value == State.Success || viewModel.state.value == State.EmptyReleases ||
                viewModel.state.value is State.SuccessCalendar || viewModel.state.value is State.EmptyCalendar
            ) {
                behavior.showBottomSheet(
                    animator,
                    resources,
                    binding.root,
                    binding.rvHost,
                    R.dimen.size_20dp,
                    true
                )
            }
        }

        // Each branch sets progress, message, series list and sheet visibility; the trailing
        // lambdas given to showBottomSheet decide which of the release list and the empty text
        // remain shown.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                State.Loading -> {
                    binding.progress.visibility = View.VISIBLE
                    binding.horizontalContent.rvHorizontal.visibility = View.GONE
                    binding.tvMessage.visibility = View.GONE
                    // Hides the sheet while loading so stale releases are not shown.
                    behavior.hideBottomSheet()
                }

                State.Success -> {
                    binding.progress.visibility = View.GONE
                    binding.tvMessage.visibility = View.GONE
                    binding.horizontalContent.rvHorizontal.visibility = View.VISIBLE
                    binding.contentLatest.tvBottomEmpty.visibility = View.GONE
                    binding.contentLatest.rvLatestReleases.visibility = View.VISIBLE
                    // Success shows both lists and keeps the empty text hidden.
                    behavior.showBottomSheet(
                        animator,
                        resources,
                        binding.root,
                        binding.rvHost,
                        R.dimen.size_20dp
                    ) {
                        binding.contentLatest.tvBottomEmpty.visibility = View.GONE
                    }
                }

                // Empty means no series at all, so the sheet is hidden and the message replaces
                // the list.
                State.Empty -> {
                    binding.progress.visibility = View.GONE
                    binding.horizontalContent.rvHorizontal.visibility = View.GONE
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.tvMessage.setText(R.string.programs_text_empty)
                    behavior.hideBottomSheet()
                }

                // Series exist but no releases, so the sheet is shown with only its empty text.
                State.EmptyReleases -> {
                    binding.progress.visibility = View.GONE
                    binding.horizontalContent.rvHorizontal.visibility = View.VISIBLE
                    binding.contentLatest.rvLatestReleases.visibility = View.GONE
                    behavior.showBottomSheet(
                        animator,
                        resources,
                        binding.root,
                        binding.rvHost,
                        R.dimen.size_20dp
                    ) {
                        binding.contentLatest.tvBottomEmpty.visibility = View.VISIBLE
                        // Applies the onSlide centring formula to the sheet root, since the text
                        // must be placed even if no slide event follows.
                        binding.contentLatest.tvBottomEmpty.translationY =
                            ((binding.contentLatest.root.height - binding.contentLatest.root.bottom) - binding.contentLatest.tvBottomEmpty.height).toFloat() / -2
                    }
                }

                is State.Error -> {
                    binding.progress.visibility = View.GONE
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.tvMessage.setText(R.string.error_message)
                    behavior.hideBottomSheet()
                    // The state's message is also shown as a toast beside the generic error text.
                    showToast(state.message)
                }

                is State.SuccessCalendar -> {
                    binding.progress.visibility = View.GONE
                    binding.tvMessage.visibility = View.GONE
                    binding.horizontalContent.rvHorizontal.visibility = View.VISIBLE
                    binding.contentLatest.tvBottomEmpty.visibility = View.GONE
                    binding.contentLatest.rvLatestReleases.visibility = View.VISIBLE
                    behavior.showBottomSheet(
                        animator,
                        resources,
                        binding.root,
                        binding.rvHost,
                        R.dimen.size_20dp
                    ) {
                        binding.contentLatest.rvLatestReleases.visibility = View.VISIBLE
                        binding.contentLatest.tvBottomEmpty.visibility = View.GONE
                    }
                }

                is State.EmptyCalendar -> {
                    binding.progress.visibility = View.GONE
                    binding.tvMessage.visibility = View.GONE
                    binding.horizontalContent.rvHorizontal.visibility = View.VISIBLE
                    binding.contentLatest.rvLatestReleases.visibility = View.GONE
                    behavior.showBottomSheet(
                        animator,
                        resources,
                        binding.root,
                        binding.rvHost,
                        R.dimen.size_20dp
                    ) {
                        binding.contentLatest.tvBottomEmpty.visibility = View.VISIBLE
                        binding.contentLatest.tvBottomEmpty.translationY =
                            ((binding.contentLatest.root.height - binding.contentLatest.root.bottom) - binding.contentLatest.tvBottomEmpty.height).toFloat() / -2
                    }
                }

                else -> {}
            }
        }

        viewModel.filter.observe(viewLifecycleOwner) {
            // LOCAL and FEDERAL get their own labels; any other value, including ALL, shows the
            // all-programs label.
            binding.filterText.setText(
                when (it) {
                    ProgramFilter.LOCAL -> {
                        R.string.text_local_programs
                    }

                    ProgramFilter.FEDERAL -> {
                        R.string.text_federal_programs
                    }

                    else -> {
                        R.string.text_all_programs
                    }
                }
            )
            // Every filter change reloads, so the lists always match the selected filter.
            viewModel.getData()
        }
    }

    /**
     * A non-null second date means a range; otherwise only the first date is used as a single day.
     */
    override fun providePeriod(pair: Pair<Date?, Date?>) {
        binding.contentLatest.cardFilter.visibility = View.VISIBLE
        binding.contentLatest.tvDateFilter.text =
            if (pair.second != null) "${pair.first?.fullDate()} - ${pair.second?.fullDate()}" else pair.first?.fullDate()

        val adapter = binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<IRelease>
        // Filters the full list from before the date filter, so each new period starts from every
        // release.
        val items =
            viewModel.bufferReleasesData.filter { program ->
                if (pair.second != null) {
                    // Both bounds are strict, so a release exactly at the start or end instant is
                    // left out; a createdAt that toUTCDate cannot turn into a date gives null and
                    // drops the release.
                    program.createdAt.toUTCDate()
                        ?.after(pair.first) == true && program.createdAt.toUTCDate()
                        ?.before(pair.second) == true
                } else {
                    // Single-day mode compares calendar day only, so any time on that day matches.
                    program.createdAt.toUTCDate()?.equalWithoutTime(pair.first!!) == true
                }
            }

        adapter.setItems(items)
        // The filtered list goes to the view model as well, so the screen state matches what the
        // adapter shows.
        viewModel.updateState(items)
    }

    private fun createProgramsAdapter() = createAdapter<ProgramSeries, ItemSeriesBinding>(
        emptyList(),
        onCreateViewHolder = { parent, _ -> viewHolderFrom(parent, ItemSeriesBinding::inflate) },
        onBindViewHolder = { vh, item, _ ->
            with(vh.binding) {
                // Looks up the position when the tap happens, not at bind time, so the id stays
                // right after items shift.
                val seriesId = { getProgramSeries(vh.absoluteAdapterPosition)?.id }
                root.setOnClickListener {
                    seriesId.invoke()?.let { id ->
                        findNavController().navigate(
                            R.id.programSeriesDetailFragment,
                            ProgramSeriesDetailFragment.generateBundle(id)
                        )
                    }
                }

                // Coil loads the series cover into ivSeries with an error image, no crossfade and
                // 6 px rounded corners.
                val builder = ImageRequest.Builder(ivSeries.context)
                    .data(item.title_image)
                    .target(ivSeries)
                builder.errorImage(requireContext())
                builder.crossfade(false)
                builder.transformations(RoundedCornersTransformation(6f))
                Coil.imageLoader(ivSeries.context).enqueue(builder.build())

                tvSeriesTitle.text = item.title
                // The count serves as both the plural selector and the format argument, so 3
                // programs uses the "other" form with 3 filled in.
                tvCount.text =
                    resources.getQuantityString(
                        R.plurals.program_count_plurals,
                        item.programs.size,
                        item.programs.size
                    )
            }
        })

    /**
     * Turns an adapter position into an item id through getItemId and finds the series with that
     * id in the view model's current list; gives null if the list is unset or nothing matches.
     */
    private fun getProgramSeries(position: Int): ProgramSeries? {
        return viewModel.series.value?.firstOrNull {
            it.id == (binding.horizontalContent.rvHorizontal.adapter as BaseRecyclerAdapter<*, *>)
                .getItemId(position).toInt()
        }
    }

    /**
     * Same lookup as getProgramSeries, against the view model's releases and the releases adapter.
     */
    private fun getProgram(position: Int): Program? {
        return viewModel.releases.value?.firstOrNull {
            it.id == (binding.contentLatest.rvLatestReleases.adapter as BaseRecyclerAdapter<*, *>)
                .getItemId(position).toInt()
        }
    }

    private fun createLatestReleasesAdapter() = createAdapter<Program, ItemLatestReleaseBinding>(
        emptyList(),
        onCreateViewHolder = { parent, _ -> viewHolderFrom(parent, ItemLatestReleaseBinding::inflate) },
        onBindViewHolder = { vh, item, _ ->
            with(vh.binding) {
                // True only if the current song maps to a Program track, its media id equals this
                // item's id as a string, and playback is buffering or playing; a paused matching
                // item gets no overlay.
                val isPlaying =
                    mainViewModel.curPlayingSong.value?.toTrack()?.type == MediaType.Program &&
                            item.id.toString() == mainViewModel.curPlayingSong.value?.description?.mediaId &&
                            mainViewModel.playbackState.value?.let {
                                it.state == PlaybackStateCompat.STATE_BUFFERING || it.state == PlaybackStateCompat.STATE_PLAYING
                            } == true
                // The track is resolved once at bind time, and the click listener is attached only
                // if the lookup finds a program.
                val track = getProgram(vh.absoluteAdapterPosition)?.mapToTrack()
                if (track != null) {
                    root.setOnClickListener {
                        // The playlist is always the whole releases list from the view model,
                        // mapped to tracks.
                        val programs = viewModel.releases.value
                        if (programs != null) {
                            // updatePlaylist runs only when setPlaylist returns true;
                            // playOrToggleSong runs on every tap either way.
                            if (mainViewModel.setPlaylist(programs.map { it.mapToTrack() })) {
                                mainViewModel.updatePlaylist(
                                    MediaType.Program,
                                    track.mediaId,
                                    programs.map { it.mapToTrack() })
                            }
                            mainViewModel.playOrToggleSong(track, true)
                        }
                    }
                }

                val builder = ImageRequest.Builder(ivRelease.context)
                    .data(item.title_image)
                    .target(ivRelease)
                builder.errorImage(requireContext())
                builder.crossfade(false)
                // The corner radius comes from a dimension resource, already converted to pixels
                // by getDimension.
                builder.transformations(RoundedCornersTransformation(resources.getDimension(R.dimen.size_6dp)))
                Coil.imageLoader(ivRelease.context).enqueue(builder.build())
                tvTitle.text = item.series_title
                tvDescription.text = item.title
                layoutDuration.tvDuration.text = item.duration
                // diffDate formats createdAt as text using the resources.
                layoutDuration.tvDate.text = item.createdAt.diffDate(resources)
                // The playing release gets a tinted cover and the current-track marker; all other
                // items clear both, because view holders are reused.
                if (isPlaying) {
                    ivRelease.setColorFilter(
                        resources.getColor(R.color.played_overlay_color)
                    )
                    ivCurrentTrack.visibility = View.VISIBLE
                } else {
                    ivRelease.colorFilter = null
                    ivCurrentTrack.visibility = View.GONE
                }
            }
        })
}
