/*
 * Fills one row of the latest-releases list from a Program: it loads the cover, sets the text
 * fields and the unviewed badge, and highlights the row when that program is the one now playing.
 * The highlight is worked out from the fragment's mainViewModel, using the current media item and
 * the playback state, so rows only change when the list is rebound. The click handler is built
 * from the program that the fragment returns for the holder's adapter position, mapped to a Track.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import coil.load
import coil.transform.RoundedCornersTransformation
import com.calteto.bfm.R
import com.calteto.bfm.data.mapper.mapToTrack
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.Program
import com.calteto.bfm.databinding.ItemLatestReleaseBinding
import com.calteto.bfm.exoplayer.toTrack
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.utils.diffDate
import com.calteto.bfm.utils.errorImage

class LatestReleaseBinder(val fragment: SubscriptionsProgramsFragment) :
    (BaseRecyclerAdapter.ViewHolder<ItemLatestReleaseBinding>, Program, Int) -> Unit {
    override fun invoke(
        viewHolder: BaseRecyclerAdapter.ViewHolder<ItemLatestReleaseBinding>,
        item: Program,
        position: Int
    ) {
        val binding = viewHolder.binding

        // True only when three things hold: the current media converts to a Program track, its
        // description mediaId equals this item's id as a string, and the state is PLAYING or
        // BUFFERING. For example, id 42 matches mediaId "42". Any null along the chain ends in
        // false through the trailing == true.
        val isPlaying = fragment.mainViewModel.curPlayingSong.value?.toTrack()
            ?.let { it.type == MediaType.Program &&
                    item.id.toString() == fragment.mainViewModel.curPlayingSong.value?.description?.mediaId &&
                    fragment.mainViewModel.playbackState.value?.let { it.state == PlaybackStateCompat.STATE_PLAYING || it.state == PlaybackStateCompat.STATE_BUFFERING } == true
            } == true

        // The track comes from the fragment's list at absoluteAdapterPosition, not from item. When
        // that lookup gives null, no listener is set in this pass.
        val track = fragment.getProgram(viewHolder.absoluteAdapterPosition)
            ?.mapToTrack()
        track?.let {
            binding.root.setOnClickListener(LatestReleaseClickListener(binding, it, this, item, viewHolder))
        }

        binding.ivRelease.load(
            item.title_image,
            builder = {
                errorImage(fragment.requireContext())
                crossfade(false)
                transformations(RoundedCornersTransformation(fragment.resources.getDimension(R.dimen.size_6dp)))
            }
        )

        binding.tvTitle.text = item.series_title
        binding.tvDescription.text = item.title
        binding.layoutDuration.tvDuration.text = item.duration
        binding.layoutDuration.tvDate.text = item.createdAt.diffDate(fragment.resources)
        // The badge is shown only while the program has not been viewed.
        binding.ivBadge.visibility = if (item.is_view) View.GONE else View.VISIBLE

        // Both branches set the colour filter and the marker, so a recycled row never keeps a
        // highlight left over from an earlier binding.
        if(isPlaying) {
            binding.ivRelease.setColorFilter(fragment.resources.getColor(R.color.played_overlay_color))
            binding.ivCurrentTrack.visibility = View.VISIBLE
        } else {
            binding.ivRelease.colorFilter = null
            binding.ivCurrentTrack.visibility = View.GONE
        }
    }

}
