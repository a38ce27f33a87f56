/*
 * Binds one Track to an audio row: it fills in the title and duration and shows a pause icon only
 * while the fragment is playing this same media ID as a SpecialProject track. Tapping the row
 * passes the project's audio list and the tapped item to the main view model for playback.
 */
package com.calteto.bfm.ui.project

import com.calteto.bfm.R
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.Track
import com.calteto.bfm.databinding.ItemAudioBinding
import com.calteto.bfm.exoplayer.toTrack
import com.calteto.bfm.ui.base.BaseRecyclerAdapter

internal class ProjectAudioItemBinder(
    private val fragment: ProjectFragment
) : (BaseRecyclerAdapter.ViewHolder<ItemAudioBinding>, Track, Int) -> Unit {
    override fun invoke(
        holder: BaseRecyclerAdapter.ViewHolder<ItemAudioBinding>,
        item: Track,
        position: Int
    ) {
        holder.binding.apply {
            tvTitle.text = item.title
            tvDuration.text = item.duration
            ivPlayPauseProject.setImageResource(
                if (fragment.isPlaying() && fragment.curPlayingSong?.mediaId == item.mediaId &&
                    fragment.mainViewModel.curPlayingSong.value?.toTrack()?.type == MediaType.SpecialProject
                )
                    R.drawable.ic_pause_project
                else R.drawable.ic_play_project
            )
            // This is read once per bind, and the click handler uses the captured list; a missing
            // project gives an empty list.
            val audioFiles = fragment.viewModel.item.value?.audio_files ?: emptyList()
            ivPlayPauseProject.setOnClickListener {
                // The item is looked up again by its adapter position at click time, so a null
                // result makes the tap do nothing.
                fragment.getProject(holder.absoluteAdapterPosition)?.let { project ->
                    if (fragment.mainViewModel.setPlaylist(audioFiles)) {
                        fragment.mainViewModel.updatePlaylist(
                            MediaType.SpecialProject,
                            project.mediaId,
                            audioFiles
                        )
                    }
                    fragment.mainViewModel.playOrToggleSong(project, true)
                }
            }
        }
    }
}
