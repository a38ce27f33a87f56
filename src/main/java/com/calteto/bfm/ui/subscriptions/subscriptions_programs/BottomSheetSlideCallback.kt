/*
 * Bottom-sheet callback for the subscriptions page that repositions the latest-releases empty text
 * on every slide and ignores state changes.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding

class BottomSheetSlideCallback(
    private val binding: FragmentSubscriptionsPageBinding,
    private val fragment: SubscriptionsProgramsFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    // Shifts the empty-state text as the sheet slides
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // slideOffset is unused; the offset comes from the sheet's geometry: height 800, bottom
        // 1000, text height 40 gives (800 - 1000 - 40) / -2 = 120.
        binding.contentLatest.tvBottomEmpty.translationY =
            (bottomSheet.height - bottomSheet.bottom - binding.contentLatest.tvBottomEmpty.height) / -2f
    }
}
