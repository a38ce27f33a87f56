package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding

class BottomSheetTranslationCallback(
    private val binding: FragmentSubscriptionsPageBinding,
    private val fragment: SubscriptionsPodcastsFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {

    }

    /**
     * Runs on every drag frame, so the empty-state text's offset tracks the sheet while it moves.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Ottieni altezza totale della BottomSheet
        val totalHeight = bottomSheet.height
        // Ottieni la posizione del bordo inferiore della BottomSheet
        val bottomTop = bottomSheet.bottom
        // Calcola lo spazio visibile
        val visibleHeight = totalHeight - bottomTop
        // Aggiorna translationY dinamicamente in base allo spazio visibile
        val textViewHeight = binding.contentLatest.tvBottomEmpty.height.toFloat()
        // Example: height 600, bottom 900 and text height 60 give visibleHeight -300, so
        // translationY is -(-300 - 60) / 2 = 180.
        val translationY = -(visibleHeight - textViewHeight) / 2 // Centra il TextView nello spazio visibile
        binding.contentLatest.tvBottomEmpty.translationY = translationY

    }
}
