/*
 * Reacts to each non-null Project by filling the screen header. It subscribes the fragment's other
 * observers, loads the title image, sets the title and description, gives the audio files to the
 * list adapter, and shows the read and watch buttons only for non-blank links. A null project
 * leaves the screen untouched.
 */
package com.calteto.bfm.ui.project

import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.calteto.bfm.R
import com.calteto.bfm.data.model.Project
import com.calteto.bfm.data.model.Track
import com.calteto.bfm.databinding.FragmentProjectBinding
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.utils.errorImage

internal class ProjectDetailsObserver(
    private val binding: FragmentProjectBinding,
    private val fragment: ProjectFragment
) : Observer<Project?> {
    override fun onChanged(project: Project?) {
        project?.let {
            // This runs on every non-null emission, not only the first one.
            fragment.subscribeToObservers()
            val view: ImageView = binding.ivProgram
            val loader = Coil.imageLoader(view.context)
            val builder = ImageRequest.Builder(view.context)
                .data(project.title_image)
                .target(view)
            builder.errorImage(fragment.requireContext())
            builder.crossfade(false)
            // The corner radius comes from the 8dp dimension resource, which getDimension converts
            // to pixels.
            builder.transformations(RoundedCornersTransformation(fragment.resources.getDimension(R.dimen.size_8dp)))
            loader.enqueue(builder.build())
            binding.tvTitle.text = project.title
            binding.tvDescription.text = project.description
            (binding.projectAudioContent.rvAudio.adapter as IBaseRecyclerAdapter<Track>).setItems(project.audio_files)
            binding.btnRead.apply {
                // A blank link hides the button, but its click listener is still set.
                isVisible = project.url.isNotBlank()
                setOnClickListener { fragment.linkClick(project.url) }
            }
            binding.btnWatch.apply {
                isVisible = project.video_url.isNotBlank()
                setOnClickListener { fragment.linkClick(project.video_url) }
            }
        }
    }
}
