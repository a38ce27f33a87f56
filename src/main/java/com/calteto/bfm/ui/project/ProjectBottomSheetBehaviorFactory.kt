/*
 * Builds the bottom sheet behavior for the audio panel: it starts expanded, gets the fragment's
 * sheet callback and stores a peek-height animator on the fragment.
 */
package com.calteto.bfm.ui.project

import android.animation.ObjectAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class ProjectBottomSheetBehaviorFactory(
    private val fragment: ProjectFragment
) : () -> BottomSheetBehavior<ConstraintLayout> {
    override fun invoke(): BottomSheetBehavior<ConstraintLayout> =
        fragment.binding.projectAudioContent.let { render ->
            BottomSheetBehavior.from(render.root).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // ObjectAnimator treats a single value as the end value, so this animates
                // peekHeight toward the height read at this moment.
                fragment.animator = ObjectAnimator.ofInt(this, "peekHeight", peekHeight)
                addBottomSheetCallback(ProjectBottomSheetCallback(fragment))
            }
        }
}
