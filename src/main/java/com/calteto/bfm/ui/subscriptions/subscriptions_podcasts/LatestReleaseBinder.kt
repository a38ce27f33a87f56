/*
 * Fills one latest-release row from a Podcast and serves as the bind function of a RecyclerView
 * adapter, with the fragment supplying view models and resources. It decides whether the row is
 * the current podcast, sets a click listener that loads the releases as a playlist and starts the
 * tapped track, and loads the cover. It then fills the texts and toggles the unseen badge and the
 * playing overlay.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View

import coil.load
import coil.transform.RoundedCornersTransformation

import com.calteto.bfm.R
import com.calteto.bfm.data.mapper.mapToTrack
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.Podcast
import com.calteto.bfm.databinding.ItemLatestReleaseBinding
import com.calteto.bfm.exoplayer.toTrack
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.utils.diffDate
import com.calteto.bfm.utils.errorImage

internal class LatestReleaseBinder(private val fragment: SubscriptionsPodcastsFragment) :
	(BaseRecyclerAdapter.ViewHolder<ItemLatestReleaseBinding>, Podcast, Int) -> Unit {

	override fun invoke(viewHolder: BaseRecyclerAdapter.ViewHolder<ItemLatestReleaseBinding>,
	                    item: Podcast, position: Int) {

		val binding = viewHolder.binding

		// This item is the podcast currently buffering or playing
		val played =
			fragment.mainViewModel.curPlayingSong.value?.toTrack()?.type == MediaType.Podcast &&
					item.id!!.toString() == fragment.mainViewModel.curPlayingSong.value?.description?.mediaId &&
					(fragment.mainViewModel.playbackState.value?.state == PlaybackStateCompat.STATE_BUFFERING ||
							fragment.mainViewModel.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING)

		// The listener uses the podcast the fragment returns for the holder's current adapter
		// position, not item; if that lookup or the mapping yields null, no listener is set here.
		fragment.getPodcast(viewHolder.absoluteAdapterPosition)?.mapToTrack()?.let { track ->
			binding.root.setOnClickListener {
				fragment.viewModel.releases.value?.let { releases ->
					if (fragment.mainViewModel.setPlaylist(releases.map { it.mapToTrack() })) {
						// The playlist is updated only when setPlaylist reports true, while
						// playOrToggleSong runs on every tap that finds releases.
						fragment.mainViewModel.updatePlaylist(
							MediaType.Podcast,
							track.mediaId,
							releases.map { it.mapToTrack() }
						)
					}
					fragment.mainViewModel.playOrToggleSong(track, true)
				}
			}
		}

		binding.ivRelease.load(item.title_image) {
			errorImage(fragment.requireContext())
			crossfade(false)
			transformations(RoundedCornersTransformation(fragment.resources.getDimension(R.dimen.size_6dp)))
		}

		binding.tvTitle.text = item.series_title
		binding.tvDescription.text = item.title
		binding.layoutDuration.tvDuration.text = item.duration
		binding.layoutDuration.tvDate.text = item.createdAt.diffDate(fragment.resources)

		binding.ivBadge.visibility = if (item.is_view) View.GONE else View.VISIBLE
		if (played) {
			binding.ivRelease.setColorFilter(fragment.resources.getColor(R.color.played_overlay_color))
			binding.ivCurrentTrack.visibility = View.VISIBLE
		} else {
			// Both are reset because a recycled view may still carry the overlay from an earlier
			// played row.
			binding.ivRelease.colorFilter = null
			binding.ivCurrentTrack.visibility = View.GONE
		}
	}
}
