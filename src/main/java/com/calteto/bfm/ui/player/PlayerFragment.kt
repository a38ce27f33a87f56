/*
 * Shows one podcast or program release in a full-height bottom sheet and controls its playback
 * through the activity-scoped MainViewModel, while the fragment-scoped PlayerViewModel loads
 * release data and reports position and duration. onCreate reads the release id, media type and
 * load flag from the bundle built by generateBundle, and onViewCreated may then request the data.
 * A downloaded item is mapped to a Track and handed to MainViewModel as a one-item playlist. After
 * that the playing metadata drives the screen: its observer rewrites releaseId and mediaType and
 * refills the views, and playback, position and duration updates apply only while isCurrent holds.
 */
package com.calteto.bfm.ui.player

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import coil.load
import coil.transform.RoundedCornersTransformation
import com.calteto.bfm.R
import com.calteto.bfm.data.mapper.mapToTrack
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.Podcast
import com.calteto.bfm.data.model.Program
import com.calteto.bfm.data.model.Track
import com.calteto.bfm.databinding.BottomReleaseBinding
import com.calteto.bfm.exoplayer.toTrack
import com.calteto.bfm.ui.base.BaseBottomSheetDialogFragment
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.main.MainViewModel
import com.calteto.bfm.ui.player.di.PlayerComponent
import com.calteto.bfm.utils.diffDate
import com.calteto.bfm.utils.errorImage
import com.calteto.bfm.utils.removeHours
import com.calteto.bfm.utils.share
import com.calteto.bfm.utils.toStringDuration
import javax.inject.Inject

/**
 * Uses the bottom_release layout at full height, and the binding is bound from that layout's root
 * view.
 */
class PlayerFragment : BaseBottomSheetDialogFragment(R.layout.bottom_release, isFullHeight = true) {

    private val binding: BottomReleaseBinding by viewBinding(BottomReleaseBinding::bind)

    /**
     * Both view-model delegates return this factory, so it has to be injected before either one is
     * first read.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    private val mainViewModel: MainViewModel by activityViewModels { viewModelProviderFactory }
    private val viewModel: PlayerViewModel by viewModels { viewModelProviderFactory }

    /**
     * Built from MainActivity's subcomponent, so the cast in onCreate needs MainActivity as the
     * host.
     */
    private lateinit var podcastSubcomponent: PlayerComponent
    /**
     * The track last taken from the playing metadata; play/pause does nothing until this is set.
     */
    private var curPlayingSong: Track? = null
    private var playbackState: PlaybackStateCompat? = null
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch, so position updates do not move
     * the thumb while the user drags it.
     */
    private var isDragging = false

    /**
     * Stays -1 until onCreate reads the argument, and -1 is also used when the bundle lacks the
     * key.
     */
    private var releaseId: Int = -1
    private var mediaType: MediaType = MediaType.Podcast
    /**
     * When true, onViewCreated requests the release data unless that release is already playing.
     */
    private var loadTrigger: Boolean = false

    /**
     * The list button's listener reads this property when it is clicked, so it runs the navigation
     * assigned at the end of bind.
     */
    private var toCurrentPlaylist = {}

    private val shouldUpdateSeekbar
        get() = isCurrent() && !isDragging

    /**
     * Compares strings because the metadata media id is a String: releaseId 42 matches "42", and a
     * missing id gives null, which never matches.
     */
    private fun isCurrent() = releaseId.toString() ==
        mainViewModel.curPlayingSong.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

    /**
     * Does nothing when nothing is playing or the playing track already is this release (same id
     * and type). Otherwise it toggles the playing track with playOrToggleSong(..., true), takes the
     * new release (id, type and type title) as this screen's own and then requests its data.
     */
    fun checkAndPlayShowed(newReleaseId: Int, newMediaType: MediaType): Unit? =
        if (mainViewModel.curPlayingSong.value?.toTrack()
                ?.let { track -> track.id == newReleaseId && track.type == newMediaType } == false
        ) {
            mainViewModel.curPlayingSong.value?.toTrack()?.let {
                mainViewModel.playOrToggleSong(it, true)
                releaseId = newReleaseId
                mediaType = newMediaType
                setTypeTitle()
                viewModel.getData(newReleaseId, newMediaType)
            }
        } else Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelProviderFactory is set before anything
        // can read the view models.
        podcastSubcomponent = (activity as MainActivity).mainSubComponent.playerSubcomponent()
            .build()
        podcastSubcomponent.inject(this)

        super.onCreate(savedInstanceState)
        releaseId = requireArguments().getInt(RELEASE_ID_TAG, -1)
        // The type arrives as the enum name written by generateBundle, and valueOf turns it back
        // into a MediaType.
        mediaType = MediaType.valueOf(requireArguments().getString(RELEASE_MEDIA_TYPE, ""))
        loadTrigger = requireArguments().getBoolean(LOAD_RELEASE_TRIGGER, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, releaseId 7 as a Podcast while podcast 7 is playing gives true, and no new
        // request is made.
        val isWaited =
            mainViewModel.curPlayingSong.value?.toTrack()
                ?.let { it.id == releaseId && it.type == mediaType } == true
        // Data is fetched only when the caller asked for it and the release is not already
        // playing. Otherwise the metadata observer fills the views.
        if (loadTrigger && !isWaited) {
            viewModel.getData(releaseId, mediaType)
        }
    }

    /**
     * Every type other than Podcast gets the program title.
     */
    private fun setTypeTitle() = binding.tvTitle.setText(
        if (mediaType == MediaType.Podcast) R.string.podcast_title else R.string.text_program_detail_title
    )

    override fun bind() {
        setTypeTitle()

        binding.btnList.setOnClickListener {
            toCurrentPlaylist()
        }

        binding.ivBack.setOnClickListener { dismiss() }

        // Toggles the track already known here instead of starting a new one, and a tap is ignored
        // while curPlayingSong is null.
        binding.player.ivPlayPause.setOnClickListener {
            curPlayingSong?.let {
                mainViewModel.playOrToggleSong(it, toggle = true)
            }
        }

        binding.player.sbProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Only user drags update the start-time label here; when progress is set from code,
            // the position observer updates the label.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    setCurPlayerTimeToTextView(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isDragging = true
            }

            // The seek is sent once, on release, with the thumb's progress, which is in the same
            // unit as the position and duration values that set progress and max.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    mainViewModel.seekTo(it.progress.toLong())
                    isDragging = false
                }
            }
        })

        // Skip and seek buttons only send commands; the views change when new playback state and
        // position arrive.
        binding.player.ivNext.setOnClickListener { mainViewModel.skipToNextSong() }

        binding.player.ivPrevious.setOnClickListener { mainViewModel.skipToPreviousSong() }

        binding.player.ivForward.setOnClickListener { mainViewModel.forward15sek() }

        binding.player.ivBack.setOnClickListener { mainViewModel.back15sek() }

        subscribeToObservers()

        toCurrentPlaylist = {
            findNavController().navigate(R.id.playlistFragment)
        }
    }

    /**
     * The duration labels first show the track's own duration string, and curSongDuration
     * overwrites them while this release is current.
     */
    private fun updateReleaseInfo(track: Track) {
        binding.ivRelease.load(track.title_image) {
            errorImage(requireContext())
            crossfade(false)
            transformations(
                RoundedCornersTransformation(resources.getDimension(R.dimen.size_8dp))
            )
        }
        binding.seriesInfo.tvReleaseTitle.text = track.series_title
        binding.seriesInfo.tvReleaseDescription.text = track.title

        binding.seriesInfo.duration.tvDuration.text = track.duration.removeHours()
        binding.player.tvEndTime.text = track.duration.removeHours()
        binding.seriesInfo.duration.tvDate.text = track.createdAt.diffDate(resources)

        // With no audio file, the player controls are hidden and the empty-audio text is shown
        // instead.
        binding.player.root.isVisible = track.audio_file.isNotEmpty()
        binding.tvEmptyAudio.isVisible = track.audio_file.isEmpty()

        // The listener is set again for each track so the link carries that track's id; podcast 12
        // shares "/podcast/12", and any other type gives an empty segment.
        binding.btnShare.setOnClickListener {
            val type = when (mediaType) {
                MediaType.Podcast -> "podcast"
                MediaType.Program -> "program"
                else -> ""
            }
            share(viewModel.shareLink("/${type}/${track.id}"))
        }
    }

    private fun subscribeToObservers() {
        mainViewModel.curPlayingSong.observe(viewLifecycleOwner, Observer {
            it?.let {
                val track = it.toTrack()
                // Metadata for a track that is neither a podcast nor a program is ignored, so
                // other media do not take over this screen.
                if (track == null || track.type != MediaType.Podcast && track.type != MediaType.Program) return@Observer
                // Takes the id from the playing media id, which keeps isCurrent true for the track
                // now shown.
                releaseId = mainViewModel.curPlayingSong.value
                    ?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toInt()!!
                mediaType = track.type
                setTypeTitle()
                curPlayingSong = track
                curPlayingSong?.let { track -> updateReleaseInfo(track) }
            }
        })

        // Error and any other state go to the else branch and leave the visibility of the views as
        // it is.
        viewModel.state.observe(viewLifecycleOwner, Observer {
            when (it) {
                is State.Success -> {
                    binding.progress.isVisible = false
                    binding.content.isVisible = true
                    binding.tvEmptyAudio.isVisible = false
                }
                is State.Empty -> {
                    binding.progress.isVisible = false
                    binding.content.isVisible = false
                    binding.tvEmptyAudio.isVisible = true
                }
                is State.Loading -> {
                    binding.progress.isVisible = true
                    binding.content.isVisible = false
                    binding.tvEmptyAudio.isVisible = false
                }
                else -> {}
            }
        })

        mainViewModel.playbackState.observe(viewLifecycleOwner, Observer {
            // The icon and thumb change only while this release is the one playing.
            if (isCurrent()) {
                playbackState = it
                // Buffering counts as playing for the play/pause icon
                binding.player.ivPlayPause.setImageResource(
                    if (playbackState?.let { state ->
                            state.state == PlaybackStateCompat.STATE_BUFFERING ||
                                state.state == PlaybackStateCompat.STATE_PLAYING
                        } == true
                    ) R.drawable.ic_pause else R.drawable.ic_play
                )
                // With a null state or position, the thumb goes back to 0.
                binding.player.sbProgress.progress = it?.position?.toInt() ?: 0
            }
        })

        viewModel.curPlayingPosition.observe(viewLifecycleOwner, Observer {
            // Needs the release to be current and no drag in progress; the label and the thumb
            // move together.
            if (shouldUpdateSeekbar) {
                binding.player.sbProgress.progress = it.toInt()
                setCurPlayerTimeToTextView(it)
            }
        })

        viewModel.curSongDuration.observe(viewLifecycleOwner, Observer {
            // Negative durations are skipped, so max and the labels keep their earlier values.
            if (it < 0) return@Observer
            if (isCurrent()) {
                binding.player.sbProgress.max = it.toInt()
                binding.player.tvEndTime.text = it.toStringDuration(false)
                binding.seriesInfo.duration.tvDuration.text = it.toStringDuration(false)
            }
        })

        viewModel.downloadedItem.observe(viewLifecycleOwner, Observer { mixedList ->
            mixedList ?: return@Observer
            // The current mediaType decides which concrete class the item is cast to before it is
            // mapped to a Track.
            val track = if (mediaType == MediaType.Podcast)
                (mixedList as Podcast).mapToTrack()
            else (mixedList as Program).mapToTrack()
            // The single track becomes the playlist, and updatePlaylist gets the type with the id
            // as a string, e.g. Program and "5".
            mainViewModel.setPlaylist(listOf(track))
            mainViewModel.updatePlaylist(mediaType, track.id.toString(), listOf(track))
        })
    }

    /**
     * Formats a position for the start-time label, used both for drags and for position updates.
     */
    private fun setCurPlayerTimeToTextView(ms: Long) {
        binding.player.tvStartTime.text = ms.toStringDuration(false)
    }

    companion object {
        private const val LOAD_RELEASE_TRIGGER = "LOAD_RELEASE_TRIGGER"
        private const val RELEASE_ID_TAG = "RELEASE_ID_TAG"
        private const val RELEASE_MEDIA_TYPE = "RELEASE_MEDIA_TYPE"

        /**
         * Builds the arguments that onCreate reads. The type is stored by name, and loadTrigger
         * defaults to false, so the sheet only shows what is playing and fetches nothing.
         */
        fun generateBundle(
            releaseId: Int,
            mediaType: MediaType,
            loadTrigger: Boolean = false
        ) =
            bundleOf(
                RELEASE_ID_TAG to releaseId,
                RELEASE_MEDIA_TYPE to mediaType.name,
                LOAD_RELEASE_TRIGGER to loadTrigger
            )
    }
}
