/*
 * Starts playback from a latest-release row. The fragment's current releases are mapped to tracks
 * and passed to mainViewModel.setPlaylist. When that returns true, updatePlaylist is also called
 * with the Program type and this track's mediaId. After that, the clicked track is played or
 * toggled.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import android.view.View
import com.calteto.bfm.data.mapper.mapToTrack
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.Program
import com.calteto.bfm.data.model.Track
import com.calteto.bfm.databinding.ItemLatestReleaseBinding
import com.calteto.bfm.ui.base.BaseRecyclerAdapter

class LatestReleaseClickListener (
    private val binding: ItemLatestReleaseBinding,
    private val track: Track,
    private val binder: LatestReleaseBinder,
    private val program: Program,
    private val viewHolder: BaseRecyclerAdapter.ViewHolder<ItemLatestReleaseBinding>
) : View.OnClickListener {
    override fun onClick(view: View) {
        val value = binder.fragment.viewModel.releases.value
        // While releases have not been loaded, a click does nothing, not even the play toggle.
        if(value != null){
            if(binder.fragment.mainViewModel.setPlaylist(value.map { it.mapToTrack() }))
            {
                binder.fragment.mainViewModel.updatePlaylist(
                    MediaType.Program,
                    track.mediaId,
                    value.map { it.mapToTrack() }
                )
            }
            binder.fragment.mainViewModel.playOrToggleSong(track, true)
        }
    }
}
