/*
 * Shows one podcast series: it finds the series id, asks PodcastSeriesViewModel to load it, then
 * fills a header and a bottom-sheet list of releases from what the view model sends back. The id
 * comes from the last path segment of the activity's deep link or, failing that, from the fragment
 * arguments. Injection has to run in onCreate before anything reads the lazy view models, because
 * both are built by the injected factory. bind() connects observers on series, state, subscription
 * and playback, so the header, list, subscribe button and sheet animation follow the view model.
 * Dates picked in CalendarFragment come back through providePeriod, which filters the list until
 * the filter card's close button restores it.
 */
package com.calteto.bfm.ui.podcasts.series_details

import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import coil.load
import coil.transform.RoundedCornersTransformation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calteto.bfm.R
import com.calteto.bfm.data.mapper.mapToTrack
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.Podcast
import com.calteto.bfm.data.model.Track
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
import com.calteto.bfm.ui.podcasts.series_details.di.PodcastsSeriesDetailComponent
import com.calteto.bfm.ui.programs_screens.programs.series_details.ProgramAboutSeriesFragment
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

class PodcastSeriesDetailFragment : BaseFragment(R.layout.fragment_series_detail), CalendarCalback {

    private val binding by viewBinding(FragmentSeriesDetailBinding::bind)
    /**
     * Both view-model delegates are lazy and read viewModelProviderFactory on first access, so
     * they must not be touched before inject runs in onCreate.
     */
    internal val viewModel: PodcastSeriesViewModel by viewModels { viewModelProviderFactory }
    internal val mainViewModel: MainViewModel by activityViewModels { viewModelProviderFactory }
    /**
     * -1 means no id was found: no deep link and no argument, or a last path segment that is not a
     * number.
     */
    private var seriesId = -1
    /**
     * Created in bind() from the sheet's peekHeight and handed to every showBottomSheet call, so
     * all sheet openings share one animator.
     */
    var animator: ObjectAnimator? = null

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory
    private lateinit var subcomponent: PodcastsSeriesDetailComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // The host must be MainActivity; the cast throws ClassCastException otherwise.
        subcomponent = (activity as MainActivity).mainSubComponent.podcastSeriesDetailSubcomponent()
            .build()
        // Injection comes before super.onCreate so the factory field is set before the base class
        // or any restored state can reach the view models.
        subcomponent.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A deep link carries the series id as its last path segment
        seriesId = requireActivity().intent.run {
            if (data != null) {
                // Takes the last path segment, so a link ending in "/42" opens series 42. A
                // non-numeric last segment gives -1.
                val id = data?.lastPathSegment?.toIntOrNull() ?: -1
                // The link data is cleared once read, so a later fragment, or this one re-created,
                // reads its arguments instead of opening the same deep-linked series again.
                requireActivity().intent.data = null
                id
            } else requireArguments().getInt(PODCAST_ID_TAG, -1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MainActivity).hideToolbar()
        // Runs on every view creation, so coming back from the back stack reloads the series.
        viewModel.getSeries(seriesId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items left by other fragments before adding this screen's menu, so items are not
        // duplicated.
        menu.clear()
        inflater.inflate(R.menu.series_detail_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.seriesDetailAbout -> {
                // Until the series has loaded, the tap is consumed (true) and nothing happens.
                if (viewModel.series.value == null) return true
                // The !! operators throw if the loaded series has a null title, description or
                // title_image.
                findNavController().navigate(
                    R.id.podcastAboutSeriesFragment,
                    ProgramAboutSeriesFragment.generateBundle(
                        viewModel.series.value?.id.toString(),
                        viewModel.series.value?.title!!,
                        viewModel.series.value?.description!!,
                        viewModel.series.value?.title_image!!,
                    )
                )
                true
            }
            else -> false
        }
    }

    /**
     * Wires the views and observers; each observer is tied to viewLifecycleOwner, so it stops when
     * the view is destroyed.
     */
    override fun bind() {
        (activity as MainActivity).invalidateOptionsMenu()
        (activity as MainActivity).setSupportActionBar(binding.seriesDetailToolbar)
        binding.seriesDetailToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        with(binding.contentLatest.rvLatestReleases) {
            // The adapter starts empty; the series observer and providePeriod later replace its
            // items through casts to IBaseRecyclerAdapter.
            adapter = createLatestReleasesAdapter()
            addElementsSpacingWithDivider(
                context = requireContext(),
                firstLastOffset = R.dimen.size_23dp,
                elementsOffset = R.dimen.size_23dp
            )
        }
        binding.contentLatest.calendar.setOnClickListener {
            // This fragment is passed as the CalendarCalback, so the chosen period comes back
            // through providePeriod.
            val calendar =
                CalendarFragment.newInstance(CalendarFragment.Companion.Type.PODCAST, this)
            calendar.show(childFragmentManager, "CalendarFragment")
        }
        binding.contentLatest.tvBottomEmpty.setText(R.string.podcasts_text_empty)
        // The sheet starts expanded; the Loading and Error states hide it, and the success and
        // empty states show it again.
        val behavior = BottomSheetBehavior.from(binding.contentLatest.root).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Animates the behavior's peekHeight property through its setter, starting at the current
        // value; showBottomSheet receives it.
        animator = ObjectAnimator.ofInt(behavior, "peekHeight", behavior.peekHeight)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val fullHeight = bottomSheet.height
                // A negative value when the sheet's bottom edge is below its height. For example,
                // height 1000 and bottom 1600 give -600.
                val currentHeight = fullHeight - bottomSheet.bottom
                binding.contentLatest.tvBottomEmpty.let {
                    // With the numbers above and a 100 px text, (-600 - 100) / -2 = 350, so the
                    // empty text moves down by half the sum of the offset and its own height.
                    it.translationY = (currentHeight - it.height) / -2f
                }
            }
        })

        binding.tvTypeName.setText(R.string.podcast_title)

        // Redraws the whole list only on paused or playing, so each row recomputes isSongPlayed;
        // buffering and other states do not redraw.
        mainViewModel.playbackState.observe(viewLifecycleOwner) { playbackState ->
            if (playbackState?.state == PlaybackStateCompat.STATE_PAUSED ||
                playbackState?.state == PlaybackStateCompat.STATE_PLAYING
            ) {
                binding.contentLatest.rvLatestReleases.adapter?.notifyDataSetChanged()
            }
        }

        // Each emission swaps the button text and replaces the click listener. The click flips the
        // text at once, before the subscribe or unsubscribe call reports back.
        viewModel.isSubscribed.observe(viewLifecycleOwner) {
            if (it) {
                binding.btnSubscribe.setText(R.string.program_unsubscribe_button_text)
                binding.btnSubscribe.setOnClickListener {
                    binding.btnSubscribe.setText(R.string.program_subscribe_button_text)
                    // Throws if the series is still null when the button is tapped.
                    viewModel.unsubscribe(viewModel.series.value?.id!!)
                }
            } else {
                binding.btnSubscribe.setText(R.string.program_subscribe_button_text)
                binding.btnSubscribe.setOnClickListener {
                    binding.btnSubscribe.setText(R.string.program_unsubscribe_button_text)
                    viewModel.subscribe(viewModel.series.value?.id!!)
                }
            }
        }

        // A null series is ignored, so the header keeps its last content.
        viewModel.series.observe(viewLifecycleOwner) { series ->
            if (series != null) {
                with(binding) {
                    tvTitle.text = series.title
                    tvDescription.text = series.description
                    ivProgram.load(series.title_image) {
                        errorImage(requireContext())
                        crossfade(false)
                        transformations(
                            RoundedCornersTransformation(
                                resources.getDimension(R.dimen.size_8dp)
                            )
                        )
                    }
                    with(binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Podcast>) {
                        // Loading a series shows its full podcast list and drops any date filter
                        // left on the adapter.
                        setItems(series.podcasts)
                    }

                    // Closing the filter hides the card, asks the view model to restore its state,
                    // and puts the full podcast list back.
                    binding.contentLatest.ivCloseFilter.setOnClickListener {
                        binding.contentLatest.cardFilter.visibility = View.GONE
                        viewModel.restoreState()
                        with(binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Podcast>) {
                            setItems(viewModel.series.value?.podcasts!!)
                        }
                    }
                }
            }
        }
        // Every state except Loading and Error opens the sheet with the same arguments; only the
        // views changed first and the end action differ.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                State.Loading -> {
                    binding.progress.visibility = View.VISIBLE
                    binding.content.visibility = View.GONE
                    binding.tvMessage.visibility = View.GONE
                    behavior.hideBottomSheet()
                }
                State.Success -> {
                    binding.progress.visibility = View.GONE
                    binding.content.visibility = View.VISIBLE
                    binding.tvMessage.visibility = View.GONE
                    binding.contentLatest.rvLatestReleases.visibility = View.VISIBLE
                    // When the animation ends, the empty text is hidden because the list has
                    // items.
                    behavior.showBottomSheet(
                        animator = animator,
                        resources = resources,
                        rootView = binding.root,
                        view = binding.content,
                        margin = R.dimen.size_20dp,
                        onEndAction = {
                            binding.contentLatest.tvBottomEmpty.visibility = View.GONE
                        }
                    )
                }
                State.EmptyReleases -> {
                    binding.progress.visibility = View.GONE
                    binding.content.visibility = View.VISIBLE
                    binding.contentLatest.rvLatestReleases.visibility = View.GONE
                    // When the animation ends, the empty text is shown and centred with the same
                    // arithmetic as onSlide, since no slide callback may have run.
                    behavior.showBottomSheet(
                        animator = animator,
                        resources = resources,
                        rootView = binding.root,
                        view = binding.content,
                        margin = R.dimen.size_20dp,
                        onEndAction = {
                            binding.contentLatest.tvBottomEmpty.visibility = View.VISIBLE
                            binding.contentLatest.tvBottomEmpty.let {
                                // Uses the sheet root's size after the animation, like the
                                // bottomSheet in onSlide.
                                val fullHeight = binding.contentLatest.root.height
                                val currentHeight = fullHeight - binding.contentLatest.root.bottom
                                it.translationY = (currentHeight - it.height) / -2f
                            }
                        }
                    )
                }
                is State.Error -> {
                    // Content visibility is not changed here; the sheet is hidden and the message
                    // is shown in its place.
                    binding.progress.visibility = View.GONE
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.tvMessage.setText(R.string.error_message)
                    behavior.hideBottomSheet()
                    showToast(state.message)
                }
                is State.ErrorSubscribe -> {
                    // Subscription results only show a toast; the button text was already flipped
                    // in the click listener.
                    showToast(getString(R.string.subscription_error))
                }
                is State.SuccessSubscribe -> {
                    showToast(getString(R.string.subscription_success))
                }
                is State.SuccessCalendar -> {
                    binding.progress.visibility = View.GONE
                    binding.content.visibility = View.VISIBLE
                    binding.tvMessage.visibility = View.GONE
                    binding.contentLatest.rvLatestReleases.visibility = View.VISIBLE
                    // The empty text is visible while the sheet animates and hidden when the
                    // animation ends.
                    binding.contentLatest.tvBottomEmpty.visibility = View.VISIBLE
                    behavior.showBottomSheet(
                        animator = animator,
                        resources = resources,
                        rootView = binding.root,
                        view = binding.content,
                        margin = R.dimen.size_20dp,
                        onEndAction = {
                            binding.contentLatest.tvBottomEmpty.visibility = View.GONE
                        }
                    )
                }
                is State.EmptyCalendar -> {
                    // Same as EmptyReleases: the list is hidden and the empty text is shown and
                    // centred once the animation ends.
                    binding.progress.visibility = View.GONE
                    binding.content.visibility = View.VISIBLE
                    binding.contentLatest.rvLatestReleases.visibility = View.GONE
                    behavior.showBottomSheet(
                        animator = animator,
                        resources = resources,
                        rootView = binding.root,
                        view = binding.content,
                        margin = R.dimen.size_20dp,
                        onEndAction = {
                            binding.contentLatest.tvBottomEmpty.visibility = View.VISIBLE
                            binding.contentLatest.tvBottomEmpty.let {
                                val fullHeight = binding.contentLatest.root.height
                                val currentHeight = fullHeight - binding.contentLatest.root.bottom
                                it.translationY = (currentHeight - it.height) / -2f
                            }
                        }
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Turns an adapter position into a podcast: it reads the row's item id through
     * BaseRecyclerAdapter.getItemId and finds the matching id in the series' full list, not the
     * filtered one. Returns null if the series is not loaded or no id matches.
     */
    internal fun getPodcast(position: Int): Podcast? {
        return viewModel.series.value?.podcasts?.find {
            it.id == (binding.contentLatest.rvLatestReleases.adapter as BaseRecyclerAdapter<*, *>)
                .getItemId(position).toInt()
        }
    }

    /**
     * The first date is the day or the start of the range; the second is the end of the range or
     * null for a single day.
     */
    override fun providePeriod(pair: Pair<Date?, Date?>) {
        binding.contentLatest.cardFilter.visibility = View.VISIBLE
        // A range shows as "start - end" in fullDate format; a single day shows only the first
        // date.
        binding.contentLatest.tvDateFilter.text =
            pair.second?.let { "${pair.first?.fullDate()} - ${it.fullDate()}" }
                ?: pair.first?.fullDate()
        val list =
            viewModel.series.value?.podcasts.orEmpty().filter {
                if (pair.second != null) {
                    // Range bounds are exclusive: a podcast created exactly at either end is
                    // dropped. A createdAt that toUTCDate cannot parse gives null, and "== true"
                    // drops that item too.
                    it.createdAt.toUTCDate()?.after(pair.first) == true &&
                            it.createdAt.toUTCDate()?.before(pair.second) == true
                } else {
                    // A single day matches by calendar day only, ignoring time. The !! throws if
                    // both dates are null.
                    it.createdAt.toUTCDate()?.equalWithoutTime(pair.first!!) == true
                }
            }
        with(binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<IRelease>) {
            setItems(list)
        }
        // The filtered list goes to the view model, and the state observer then updates the sheet
        // for it.
        viewModel.updateState(list)
    }

    /**
     * Rows are bound against the series loaded in the view model and the playback LiveData in
     * mainViewModel.
     */
    private fun createLatestReleasesAdapter() =
        createAdapter<Podcast, ItemLatestReleaseBinding>(
            items = emptyList(),
            onCreateViewHolder = { parent, _ ->
                parent.viewHolderFrom(ItemLatestReleaseBinding::inflate)
            },
            onBindViewHolder = { holder, item, _ ->
                val binding = holder.binding
                val isSongPlayed =
                    mainViewModel.curPlayingSong.value?.toTrack()?.type == MediaType.Podcast &&
                        item.id.toString() == mainViewModel.curPlayingSong.value
                        ?.description?.mediaId &&
                        (mainViewModel.playbackState.value?.state == PlaybackStateCompat.STATE_BUFFERING
                            || mainViewModel.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING)

                val track = getPodcast(holder.absoluteAdapterPosition)?.mapToTrack()
                if (track != null) {
                    // The click listener is set only when getPodcast finds the row's podcast, so a
                    // row whose id is not in the series list does nothing on tap.
                    binding.root.setOnClickListener {
                        viewModel.series.value?.let { series ->
                            if (mainViewModel.setPlaylist(series.podcasts.map { it.mapToTrack() })) {
                                mainViewModel.updatePlaylist(
                                    MediaType.Podcast,
                                    track.mediaId,
                                    series.podcasts.map { it.mapToTrack() }
                                )
                            }
                            mainViewModel.playOrToggleSong(track, true)
                        }
                    }
                }

                binding.ivRelease.load(item.title_image) {
                    errorImage(requireContext())
                    crossfade(false)
                    transformations(
                        RoundedCornersTransformation(
                            resources.getDimension(R.dimen.size_6dp)
                        )
                    )
                }

                binding.tvTitle.text = item.series_title
                binding.tvDescription.text = item.title
                binding.layoutDuration.tvDuration.text = item.duration
                binding.layoutDuration.tvDate.text = item.createdAt.diffDate(resources)

                if (isSongPlayed) {
                    // Rows are recycled, so both branches set the overlay and icon, clearing any
                    // state left from an item shown earlier.
                    binding.ivRelease.setColorFilter(
                        resources.getColor(
                            R.color.played_overlay_color
                        )
                    )
                    binding.ivCurrentTrack.visibility = View.VISIBLE
                } else {
                    binding.ivRelease.setColorFilter(null)
                    binding.ivCurrentTrack.visibility = View.GONE
                }
            }
        )

    companion object {
        // The argument key that generateBundle writes and onCreate reads when there is no deep
        // link.
        private const val PODCAST_ID_TAG = "PODCAST_ID_TAG"
        fun generateBundle(id: Int) = bundleOf(PODCAST_ID_TAG to id)
    }
}
