/*
 * Shows the shared playlist as a list in a bottom sheet, highlighting the row whose track is
 * playing or buffering; tapping a row passes its track to the view model's play-or-toggle call.
 * onCreate gets a playlist component from the hosting MainActivity and injects the factory before
 * anything reads mainViewModel. bind creates the adapter with an empty list, then two observers
 * keep it current: playlist changes replace the items, and playing or paused states rebind every
 * row so the highlight follows playback.
 */
package com.calteto.bfm.ui.playlist

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.calteto.bfm.R
import com.calteto.bfm.data.model.Track
import com.calteto.bfm.databinding.CurrentPlaylistFragmentBinding
import com.calteto.bfm.databinding.ItemLatestReleaseBinding
import com.calteto.bfm.ui.base.BaseBottomSheetDialogFragment
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.base.viewHolderFrom
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.main.MainViewModel
import com.calteto.bfm.ui.playlist.di.PlaylistComponent
import com.calteto.bfm.utils.addElementsSpacingWithDivider
import com.calteto.bfm.utils.diffDate
import com.calteto.bfm.utils.errorImage
import javax.inject.Inject

class PlaylistFragment :
    BaseBottomSheetDialogFragment(R.layout.current_playlist_fragment, true) {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    private val binding by viewBinding { CurrentPlaylistFragmentBinding.bind(it) }

    private lateinit var playlistComponent: PlaylistComponent
    /**
     * Scoped to the activity, so this fragment shares one MainViewModel with it; the factory is
     * read lazily on first access, which is why injection must come first.
     */
    private val mainViewModel: MainViewModel by activityViewModels { viewModelProviderFactory }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast only succeeds when the sheet is hosted by MainActivity.
        playlistComponent = (
                activity as MainActivity).mainSubComponent.playlistSubcomponent()
            .build()
        // Injection runs before super.onCreate so viewModelProviderFactory is already set when the
        // base class and the observers reach mainViewModel.
        playlistComponent.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun bind() {
        binding.rvCurrentList.apply {
            adapter = createCurrentPlaylistAdapter()
            addElementsSpacingWithDivider(requireContext(), R.dimen.size_23dp, R.dimen.size_23dp)
        }

        // Each emission replaces the adapter's whole item list with the new playlist.
        mainViewModel.playlist.observe(viewLifecycleOwner, {
            (binding.rvCurrentList.adapter as IBaseRecyclerAdapter<Track>).setItems(it)
        })

        // Only playing and paused states trigger a full rebind, which recomputes isCurrentPlaying
        // for each row; other states, buffering included, leave rows as they were.
        mainViewModel.playbackState.observe(viewLifecycleOwner, { playbackState ->
            if (playbackState?.state == PlaybackStateCompat.STATE_PAUSED ||
                playbackState?.state == PlaybackStateCompat.STATE_PLAYING
            ) {
                binding.rvCurrentList.adapter?.notifyDataSetChanged()
            }
        })
    }


    // Finds the playlist track whose id matches the adapter item id at the given position.
    private fun getRelease(position: Int): Track? {
        // Returns null when the playlist is not loaded yet or no track matches.
        return mainViewModel.playlist.value?.firstOrNull {
            val adapter = binding.rvCurrentList.adapter as BaseRecyclerAdapter<*, *>
            // getItemId returns a Long, so it is narrowed to Int before comparing with the track
            // id.
            it.id == adapter.getItemId(position).toInt()
        }
    }

    /**
     * The adapter starts empty; rows appear once the playlist observer supplies items.
     */
    private fun createCurrentPlaylistAdapter(): RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder<ItemLatestReleaseBinding>> =
        createAdapter(
            emptyList<Track>(),
            { parent: ViewGroup, _: Int -> viewHolderFrom(parent, ItemLatestReleaseBinding::inflate) },
            { viewHolder: BaseRecyclerAdapter.ViewHolder<ItemLatestReleaseBinding>, item: Track, _: Int ->
                val binding = viewHolder.binding
                val itemId = item.id.toString()
                // Example: a track with id 42 is highlighted only if the current media id is "42"
                // and the state is buffering or playing; at "42" but paused it is drawn normally.
                val isCurrentPlaying = itemId == mainViewModel.curPlayingSong.value?.description?.mediaId &&
                    (mainViewModel.playbackState.value?.state == PlaybackStateCompat.STATE_BUFFERING ||
                        mainViewModel.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING)

                // The click listener is attached only when the lookup by adapter position finds a
                // track.
                getRelease(viewHolder.absoluteAdapterPosition)?.let { release ->
                    binding.root.setOnClickListener {
                        mainViewModel.playOrToggleSong(release, true)
                    }
                }

                binding.apply {
                    // Loads the cover without crossfade, with rounded corners of size_6dp and a
                    // fallback error image.
                    ivRelease.load(item.title_image) {
                        errorImage(requireContext())
                        crossfade(false)
                        val radius = resources.getDimension(R.dimen.size_6dp)
                        transformations(RoundedCornersTransformation(radius))
                    }

                    tvTitle.text = item.series_title
                    tvDescription.text = item.title
                    layoutDuration.tvDuration.text = item.duration
                    layoutDuration.tvDate.text = item.createdAt.diffDate(resources)

                    // Both branches set the overlay and marker explicitly because recycled rows
                    // keep the state from their previous item.
                    if (isCurrentPlaying) {
                        ivRelease.setColorFilter(resources.getColor(R.color.played_overlay_color))
                        ivCurrentTrack.visibility = View.VISIBLE
                    } else {
                        ivRelease.colorFilter = null
                        ivCurrentTrack.visibility = View.GONE
                    }
                }
            }
        )

}
