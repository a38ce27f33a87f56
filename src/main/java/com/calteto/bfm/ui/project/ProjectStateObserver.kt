/*
 * Maps each screen State to which views are visible and whether the audio bottom sheet is shown.
 * Loading shows only the progress indicator and hides the sheet. Success and EmptyReleases show
 * the content and bring in the sheet, and EmptyReleases also shows an empty-list message. Error
 * shows the error text, hides the sheet and shows a toast with the error message. Null and any
 * other state change nothing.
 */
package com.calteto.bfm.ui.project

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.calteto.bfm.R
import com.calteto.bfm.databinding.FragmentProjectBinding
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.utils.hideBottomSheet
import com.calteto.bfm.utils.showBottomSheet

internal class ProjectStateObserver(
    private val binding: FragmentProjectBinding,
    private val fragment: ProjectFragment
) : Observer<State> {
    override fun onChanged(state: State?) {
        state?.let {
            when (it) {
                State.Loading -> {
                    binding.progress.isVisible = true
                    binding.content.isVisible = false
                    binding.tvMessage.isVisible = false
                    fragment.behavior.hideBottomSheet()
                }
                // Success leaves the visibility and text of tvBottomEmpty as they were.
                State.Success -> {
                    binding.progress.isVisible = false
                    binding.content.isVisible = true
                    binding.tvMessage.isVisible = false
                    fragment.behavior.showBottomSheet(
                        fragment.animator,
                        fragment.resources,
                        binding.root,
                        binding.content,
                        R.dimen.size_20dp
                    ) {
                        // Offsets the empty message by half of the space left when its height is
                        // subtracted from the sheet's height minus its bottom: with height 800,
                        // bottom 600 and a 40-pixel message, translationY is (200 - 40) / 2 = 80.
                        val bottomSheetY = binding.projectAudioContent.bottomSheet.run {
                            height - bottom
                        }
                        binding.projectAudioContent.tvBottomEmpty.translationY =
                            (bottomSheetY - binding.projectAudioContent.tvBottomEmpty.height) / 2f
                    }
                }
                State.EmptyReleases -> {
                    binding.progress.isVisible = false
                    binding.content.isVisible = true
                    // Only this state makes the empty message visible and sets its text.
                    binding.projectAudioContent.tvBottomEmpty.apply {
                        isVisible = true
                        setText(R.string.project_audio_empty)
                    }
                    fragment.behavior.showBottomSheet(
                        fragment.animator,
                        fragment.resources,
                        binding.root,
                        binding.content,
                        R.dimen.size_20dp
                    ) {
                        // Uses the same centering as in Success.
                        val bottomSheetY = binding.projectAudioContent.bottomSheet.run {
                            height - bottom
                        }
                        binding.projectAudioContent.tvBottomEmpty.translationY =
                            (bottomSheetY - binding.projectAudioContent.tvBottomEmpty.height) / 2f
                    }
                }
                is State.Error -> {
                    // Content visibility is not changed here, so it keeps whatever an earlier
                    // state set.
                    binding.progress.isVisible = false
                    binding.tvMessage.apply {
                        isVisible = true
                        setText(R.string.error_message)
                    }
                    fragment.behavior.hideBottomSheet()
                    fragment.showToast(it.message)
                }
                else -> {}
            }
        }
    }
}
