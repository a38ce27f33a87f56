package com.calteto.bfm.ui.project

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps the empty-list label of the audio panel in the visible part of the sheet while it slides,
 * with the same offset ProjectStateObserver applies once the sheet is shown.
 */
internal class ProjectBottomSheetCallback(
    private val fragment: ProjectFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        fragment.binding.projectAudioContent.tvBottomEmpty.apply {
            translationY = (bottomSheet.height - bottomSheet.bottom - height) / 2f
        }
    }
}
