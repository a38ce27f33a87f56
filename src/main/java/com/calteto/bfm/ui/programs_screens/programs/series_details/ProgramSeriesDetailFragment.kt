/*
 * Shows one program series: its title, description and cover image, a subscribe toggle, and a
 * bottom sheet listing the series' releases, which can be played or filtered by a date period.
 * onCreate injects dependencies and resolves the series id, onViewCreated asks the view model to
 * load that series, and bind wires the views to LiveData observers. The view model's series value
 * feeds the header and the release adapter, while its state value decides which of progress,
 * content, error message, empty text and bottom sheet are visible. The activity-scoped main view
 * model supplies the current track and playback state used to mark the playing row and to start
 * playback. A date period chosen in the calendar comes back through providePeriod, which swaps the
 * adapter's items and reports the filtered list to the view model.
 */
package com.calteto.bfm.ui.programs_screens.programs.series_details

import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calteto.bfm.R
import com.calteto.bfm.data.mapper.mapToTrack
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.Program
import com.calteto.bfm.databinding.FragmentSeriesDetailBinding
import com.calteto.bfm.databinding.ItemLatestReleaseBinding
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
import com.calteto.bfm.ui.programs_screens.programs.series_details.di.ProgramSeriesDetailComponent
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
 * Implements CalendarCalback so the calendar dialog opened from the bottom sheet can hand its
 * chosen period back to this fragment.
 */
class ProgramSeriesDetailFragment :
    BaseFragment(R.layout.fragment_series_detail),
    CalendarCalback {

    /**
     * Set by subcomponent.inject in onCreate; both view model delegates read it lazily, so neither
     * view model may be touched before injection.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    private val binding: FragmentSeriesDetailBinding by viewBinding(FragmentSeriesDetailBinding::bind)

    /**
     * Scoped to this fragment, so each series screen gets its own series, subscription and state
     * values.
     */
    internal val viewModel: ProgramSeriesViewModel by viewModels { viewModelProviderFactory }
    /**
     * Scoped to the hosting activity, so playback values are shared with every other fragment of
     * that activity.
     */
    internal val mainViewModel: MainViewModel by activityViewModels { viewModelProviderFactory }

    /**
     * Created in bind over the bottom sheet's peekHeight and passed to every showBottomSheet call
     * in the state observer.
     */
    var animator: ObjectAnimator? = null

    private lateinit var subcomponent: ProgramSeriesDetailComponent

    /**
     * Stays -1 when neither a deep link nor the arguments give an id, and is passed to getSeries
     * unchanged.
     */
    private var seriesId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast requires the fragment to be hosted by MainActivity; injection happens before
        // super.onCreate so the factory is already set when any later step reaches the view
        // models.
        subcomponent =
            (activity as MainActivity).mainSubComponent
                .programSeriesDetailSubcomponent()
                .build()
        subcomponent.inject(this)

        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        val intent = requireActivity().intent
        // A deep link takes priority over the arguments. A last path segment that is not numeric
        // leaves the id at -1.
        if (intent.data != null) {
            // deep link: the series id is the last path segment
            seriesId = intent.data?.lastPathSegment?.toIntOrNull() ?: -1
            // Clearing the data consumes the deep link, so a later instance of this fragment in
            // the same activity reads its id from arguments instead of reopening the linked
            // series.
            intent.data = null
        } else {
            // The key is the one written by generateBundle; requireArguments throws when the
            // fragment was created without any arguments.
            seriesId = requireArguments().getInt(PROGRAM_ID_TAG, -1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MainActivity)
            .hideToolbar()
        // The load is requested on every view creation, so returning to this screen from the back
        // stack fetches the series again.
        viewModel.getSeries(seriesId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items added by the activity or other fragments, so the toolbar
        // shows only the series menu.
        menu.clear()
        inflater.inflate(R.menu.series_detail_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.seriesDetailAbout -> {
                // The !! values require a loaded series. Tapping About before the series arrives
                // is ignored.
                if (viewModel.series.value == null) return true
                // The id is passed as a string, built from the same loaded series as the title,
                // description and image.
                findNavController().navigate(
                    R.id.programAboutSeriesFragment,
                    ProgramAboutSeriesFragment.generateBundle(
                        viewModel.series.value?.id.toString(),
                        viewModel.series.value?.title!!,
                        viewModel.series.value?.description!!,
                        viewModel.series.value?.title_image!!
                    )
                )
                true
            }
            else -> false
        }
    }

    override fun bind() {
        // A local copy, captured by the listeners and observers below, so they all use the binding
        // present when bind ran.
        val binding = this.binding

        // toolbar
        (activity as MainActivity).invalidateOptionsMenu()
        (activity as MainActivity).setSupportActionBar(binding.seriesDetailToolbar)
        binding.seriesDetailToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // latest releases
        binding.contentLatest.rvLatestReleases.adapter = createLatestReleasesAdapter()
        binding.contentLatest.rvLatestReleases.addElementsSpacingWithDivider(
            requireContext(),
            R.dimen.size_23dp,
            R.dimen.size_23dp
        )

        binding.contentLatest.tvBottomEmpty.setText(R.string.podcasts_text_empty)
        // Passing this fragment as the callback routes the chosen period to providePeriod; the
        // child fragment manager ties the dialog to this fragment.
        binding.contentLatest.calendar.setOnClickListener {
            CalendarFragment.newInstance(CalendarFragment.Companion.Type.PROGRAM, this)
                .show(childFragmentManager, "CalendarFragment")
        }

        val bottomSheetBehavior = BottomSheetBehavior.from(binding.contentLatest.root)
        // The sheet starts expanded; the state observer then hides it or shows it through the
        // utility extensions.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Animates the behavior's peekHeight property through its setter, starting from the
        // current peek height, and is created once per bind.
        animator = ObjectAnimator.ofInt(
            bottomSheetBehavior,
            "peekHeight",
            bottomSheetBehavior.peekHeight
        )

        with(bottomSheetBehavior) {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Since bottom equals top plus height, this is (top + text height) / 2; a
                    // sheet whose top is at 400 px with a 40 px empty text moves the text down by
                    // 220 px.
                    binding.contentLatest.tvBottomEmpty.translationY =
                        (bottomSheet.height - bottomSheet.bottom - binding.contentLatest.tvBottomEmpty.height).toFloat() / -2
                }
            })
        }

        binding.tvTypeName.setText(R.string.text_program_detail_title)

        // Only paused and playing updates trigger a rebind of the whole list, so the play overlay
        // can move to or from a row; other states are ignored.
        mainViewModel.playbackState.observe(viewLifecycleOwner) {
            if (it?.state == PlaybackStateCompat.STATE_PAUSED ||
                it?.state == PlaybackStateCompat.STATE_PLAYING
            ) {
                binding.contentLatest.rvLatestReleases.adapter?.notifyDataSetChanged()
            }
        }

        // Each emission swaps both the label and the click action; a click flips the label at
        // once, before the view model reports the outcome, and the id lookup needs a loaded
        // series.
        viewModel.isSubscribed.observe(viewLifecycleOwner) {
            if (it) {
                binding.apply {
                    btnSubscribe.setText(R.string.program_unsubscribe_button_text)
                    btnSubscribe.setOnClickListener {
                        btnSubscribe.setText(R.string.program_subscribe_button_text)
                        viewModel.unsubscribe(viewModel.series.value?.id!!)
                    }
                }
            } else {
                binding.apply {
                    btnSubscribe.setText(R.string.program_subscribe_button_text)
                    btnSubscribe.setOnClickListener {
                        btnSubscribe.setText(R.string.program_unsubscribe_button_text)
                        viewModel.subscribe(viewModel.series.value?.id!!)
                    }
                }
            }
        }

        // Every non-null series resets the header, reloads the cover and replaces the adapter's
        // items with the full release list, and it also replaces the close-filter listener.
        viewModel.series.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.tvTitle.text = it.title
                binding.tvDescription.text = it.description
                val imageLoader = Coil.imageLoader(binding.ivProgram.context)
                val request = ImageRequest.Builder(binding.ivProgram.context)
                    .data(it.title_image)
                    .target(binding.ivProgram)
                request.errorImage(requireContext())
                request.crossfade(false)
                request.transformations(
                    RoundedCornersTransformation(resources.getDimension(R.dimen.size_8dp))
                )
                imageLoader.enqueue(request.build())
                (binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Program>)
                    .setItems(it.programs)
                // Closing the filter hides the card, lets the view model restore its state, and
                // puts the full release list back into the adapter.
                binding.contentLatest.ivCloseFilter.setOnClickListener {
                    binding.contentLatest.cardFilter.visibility = View.GONE
                    viewModel.restoreState()
                    (binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Program>)
                        .setItems(viewModel.series.value?.programs!!)
                }
            }
        }

        // Subscribe outcomes only show a toast; the other states toggle progress, content, error
        // message, release list and empty text, and every state that shows content also shows the
        // sheet.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.SuccessSubscribe -> {
                    showToast(getString(R.string.subscription_success))
                }
                is State.ErrorSubscribe -> {
                    showToast(getString(R.string.subscription_error))
                }
                // While loading, everything except the progress indicator is hidden, including the
                // bottom sheet.
                State.Loading -> {
                    binding.apply {
                        progress.isVisible = true
                        content.isGone = true
                        tvMessage.isGone = true
                        bottomSheetBehavior.hideBottomSheet()
                    }
                }
                // The empty text is hidden here because an earlier empty state may have left it
                // visible.
                State.Success -> {
                    binding.apply {
                        progress.isGone = true
                        content.isVisible = true
                        tvMessage.isGone = true
                        contentLatest.tvBottomEmpty.isGone = true
                        contentLatest.rvLatestReleases.isVisible = true
                        bottomSheetBehavior.showBottomSheet(
                            animator,
                            resources,
                            binding.root,
                            binding.content,
                            R.dimen.size_20dp
                        )
                    }
                }
                is State.EmptyReleases -> {
                    // Unlike Success, the message view is left as it is and the empty text is
                    // shown only in the block run by showBottomSheet, at the same offset onSlide
                    // computes.
                    binding.apply {
                        progress.isGone = true
                        content.isVisible = true
                        contentLatest.rvLatestReleases.isGone = true

                        bottomSheetBehavior.showBottomSheet(
                            animator,
                            resources,
                            binding.root,
                            binding.content,
                            R.dimen.size_20dp
                        ) {
                            binding.apply {
                                contentLatest.tvBottomEmpty.isVisible = true
                                contentLatest.tvBottomEmpty.translationY =
                                    (contentLatest.root.height - contentLatest.root.bottom - contentLatest.tvBottomEmpty.height).toFloat() / -2
                            }
                        }
                    }
                }
                is State.Error -> {
                    // Content visibility is not changed here, so whatever the previous state
                    // showed stays on screen behind the message.
                    binding.apply {
                        progress.isGone = true
                        tvMessage.isVisible = true
                        tvMessage.setText(R.string.error_message)
                        bottomSheetBehavior.hideBottomSheet()
                        showToast(state.message)
                    }
                }
                is State.SuccessCalendar -> {
                    // A period filter with results shows the list again and hides any empty text
                    // left by an earlier empty result.
                    binding.apply {
                        progress.isGone = true
                        content.isVisible = true
                        tvMessage.isGone = true

                        contentLatest.rvLatestReleases.isVisible = true
                        bottomSheetBehavior.showBottomSheet(
                            animator,
                            resources,
                            binding.root,
                            binding.content,
                            R.dimen.size_20dp
                        ) {
                            binding.apply {
                                contentLatest.tvBottomEmpty.isGone = true
                            }
                        }
                    }
                }
                is State.EmptyCalendar -> {
                    // A period filter with no results hides the list and places the empty text the
                    // same way as EmptyReleases.
                    binding.apply {
                        progress.isGone = true
                        content.isVisible = true
                        contentLatest.rvLatestReleases.isGone = true

                        bottomSheetBehavior.showBottomSheet(
                            animator,
                            resources,
                            binding.root,
                            binding.content,
                            R.dimen.size_20dp
                        ) {
                            binding.apply {
                                contentLatest.tvBottomEmpty.isVisible = true
                                contentLatest.tvBottomEmpty.translationY =
                                    (contentLatest.root.height - contentLatest.root.bottom - contentLatest.tvBottomEmpty.height).toFloat() / -2
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Maps an adapter position to the release with the same id, using the adapter's getItemId; it
     * searches the full series list, so it also works while the adapter holds a filtered list, and
     * returns null when no series is loaded or no id matches.
     */
    private fun getProgram(position: Int): Program? =
        viewModel.series.value?.programs?.firstOrNull {
            it.id == (binding.contentLatest.rvLatestReleases.adapter as BaseRecyclerAdapter<*, *>).getItemId(position).toInt()
        }

    /**
     * A null end date means a single day, matched with equalWithoutTime; otherwise after and
     * before are strict, so a release created exactly at either bound is left out.
     */
    override fun providePeriod(pair: Pair<Date?, Date?>) {
        binding.contentLatest.cardFilter.isVisible = true
        // The label reads "start - end" for an interval, or just the one date for a single day.
        binding.contentLatest.tvDateFilter.text = if (pair.second != null) {
            "${pair.first?.fullDate()} - ${pair.second?.fullDate()}"
        } else {
            pair.first?.fullDate()
        }
        // This filters the full series list, so a second period applied without closing the
        // filter starts again from every release.
        val allReleases = viewModel.series.value?.programs.orEmpty()
        val filteredList = allReleases.filter { release ->

            if (pair.second != null) {
                // interval
                release.createdAt.toUTCDate()?.after(pair.first) == true &&
                    release.createdAt.toUTCDate()?.before(pair.second) == true
            } else {
                release.createdAt.toUTCDate()?.equalWithoutTime(pair.first!!) == true
            }
        }
        (binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<IRelease>)
            .setItems(filteredList)
        // The filtered list goes to the view model, and the state observer reacts to whatever
        // state it then posts.
        viewModel.updateState(filteredList)
    }

    /**
     * Each row shows one release and, when it is the current program track and playing or
     * buffering, gets an overlay and a current-track icon.
     */
    private fun createLatestReleasesAdapter() =
        createAdapter<Program, ItemLatestReleaseBinding>(
            emptyList(),
            onCreateViewHolder = { parent, _ ->
                parent.viewHolderFrom(ItemLatestReleaseBinding::inflate)
            },
            onBindViewHolder = { holder, album, _ ->
                val item = holder.binding

                val isPlaying = mainViewModel.curPlayingSong.value?.toTrack()?.let {
                    // A row counts as playing only when the current track is a Program, its media
                    // id equals this release's id as a string, and playback is playing or
                    // buffering; with no current track the result is false.
                    it.type == MediaType.Program &&
                        album.id.toString() == mainViewModel.curPlayingSong
                        .value?.description?.mediaId &&
                        (
                            mainViewModel.playbackState.value?.state ==
                                PlaybackStateCompat.STATE_PLAYING ||
                                mainViewModel.playbackState.value?.state == PlaybackStateCompat.STATE_BUFFERING
                            )
                } ?: false

                val track =
                    getProgram(holder.absoluteAdapterPosition)?.mapToTrack()

                track?.let {
                    // The listener is set only when a release is found for this position; a click
                    // queues the whole series as the playlist, even while a filter is active, then
                    // plays or toggles this release.
                    item.root.setOnClickListener {
                        val series = viewModel.series.value
                        if (series != null) {
                            val songs = series.programs.map { program ->
                                program.mapToTrack()
                            }
                            // When setPlaylist returns true, the playlist is refreshed for program
                            // media starting from this track's media id before playback starts.
                            val force = mainViewModel.setPlaylist(songs)
                            if (force) {
                                mainViewModel.updatePlaylist(
                                    MediaType.Program,
                                    track.mediaId,
                                    series.programs.map { program -> program.mapToTrack() }
                                )
                            }
                            mainViewModel.playOrToggleSong(track, true)
                        }
                    }
                }

                val imageLoader = Coil.imageLoader(item.ivRelease.context)
                val request = ImageRequest.Builder(item.ivRelease.context)
                    .data(album.title_image)
                    .target(item.ivRelease)
                request.errorImage(requireContext())
                request.crossfade(false)
                request.transformations(
                    RoundedCornersTransformation(resources.getDimension(R.dimen.size_6dp))
                )
                imageLoader.enqueue(request.build())
                item.tvTitle.text = album.series_title
                item.tvDescription.text = album.title
                item.layoutDuration.tvDuration.text = album.duration
                item.layoutDuration.tvDate.text = album.createdAt.diffDate(resources)

                if (isPlaying) {
                    // The overlay color tints the cover of the playing row.
                    val main = resources.getColor(R.color.played_overlay_color)
                    item.ivRelease.setColorFilter(main)
                    item.ivCurrentTrack.isVisible = true
                } else {
                    // Rows are recycled, so both the tint and the icon are cleared here or a
                    // reused row would keep the previous row's marking.
                    item.ivRelease.colorFilter = null
                    item.ivCurrentTrack.isVisible = false
                }
            }
        )

    companion object {
        private const val PROGRAM_ID_TAG = "PROGRAM_ID_TAG"
        // Builds the arguments that onCreate reads when no deep link is present.
        fun generateBundle(id: Int): Bundle {
            return bundleOf(
                PROGRAM_ID_TAG to id
            )
        }
    }
}
