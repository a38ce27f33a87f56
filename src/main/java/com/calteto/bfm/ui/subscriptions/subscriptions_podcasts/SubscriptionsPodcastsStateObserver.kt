/*
 * Turns each emitted State into the visibility of the progress bar, the horizontal list, the empty
 * layout and the latest-releases sheet content. It opens or hides the bottom sheet through the
 * behavior extensions, using the fragment's animator and resources. Success and SuccessCalendar
 * run the same steps. EmptyReleases and EmptyCalendar also match each other: both pass a block
 * that shows the empty text and shifts it vertically. Error also shows a toast, and any state not
 * listed falls to else and changes nothing.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calteto.bfm.R
import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.utils.hideBottomSheet
import com.calteto.bfm.utils.showBottomSheet

/**
 * binding holds the views, behavior is the sheet that is shown or hidden, and fragment supplies
 * the animator, resources, strings and toast.
 */
class SubscriptionsPodcastsStateObserver(
    private val binding: FragmentSubscriptionsPageBinding,
    private val behavior: BottomSheetBehavior<*>,
    private val fragment: SubscriptionsPodcastsFragment
) : Observer<State> {

    /**
     * Each branch sets only the views it names. Everything else keeps whatever the previous state
     * left, so the order in which states arrive affects the final screen.
     */
    override fun onChanged(it: State) {
        when (it) {
            // The sheet is hidden while loading, so only the spinner is shown.
            State.Loading -> {
                binding.progress.visibility = View.VISIBLE
                binding.horizontalList.visibility = View.GONE
                binding.emptyLayout.visibility = View.GONE
                behavior.hideBottomSheet()

            }

            State.Success -> {
                binding.progress.visibility = View.GONE
                binding.horizontalList.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE
                // The list is reset to visible and the empty text to gone, because an earlier
                // EmptyReleases or EmptyCalendar may have flipped them.
                binding.contentLatest.rvLatestReleases.visibility = View.VISIBLE
                binding.contentLatest.tvBottomEmpty.visibility = View.GONE
                // All four branches that open the sheet pass identical arguments, including the
                // dimension resource size_20dp.
                behavior.showBottomSheet(
                    fragment.animator,
                    fragment.resources,
                    binding.root,
                    binding.horizontalList,
                    R.dimen.size_20dp
                )
            }

            // No bottom-sheet call is made here, so the sheet stays as the last state left it. The
            // redirect button is shown, unlike in Error.
            State.Empty -> {
                binding.progress.visibility = View.GONE
                binding.horizontalList.visibility = View.GONE
                binding.tvEmpty.setText(R.string.subscription_text_empty_podcasts)
                binding.btnRedirect.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.VISIBLE
            }

            State.EmptyReleases -> {
                binding.progress.visibility = View.GONE
                binding.horizontalList.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE
                // The releases list is hidden while the horizontal subscriptions list stays
                // visible.
                binding.contentLatest.rvLatestReleases.visibility = View.GONE
                behavior.showBottomSheet(
                    fragment.animator,
                    fragment.resources,
                    binding.root,
                    binding.horizontalList,
                    R.dimen.size_20dp
                ) {
                    // This trailing lambda is passed to showBottomSheet, and both the empty text's
                    // visibility and its offset are set inside it.
                    binding.contentLatest.tvBottomEmpty.visibility = View.VISIBLE
                    //Aggiornamento del Translation per la centratura del testo qualora non ci fossero contenuti
                    // Ottieni altezza totale della BottomSheet
                    val totalHeight =  binding.contentLatest.root.height
                    // Ottieni la posizione del bordo inferiore della BottomSheet
                    val bottomTop = binding.contentLatest.root.bottom
                    // Calcola lo spazio visibile
                    val visibleHeight = totalHeight - bottomTop
                    // Aggiorna translationY dinamicamente in base allo spazio visibile
                    val textViewHeight = binding.contentLatest.tvBottomEmpty.height.toFloat()
                    // Example: root height 800 and bottom 1200 give visibleHeight -400. With a 40
                    // px text, translationY = -(-400 - 40) / 2 = 220, so the text moves down 220
                    // px.
                    val translationY = -(visibleHeight - textViewHeight) / 2 // Centra il TextView nello spazio visibile
                    binding.contentLatest.tvBottomEmpty.translationY = translationY

                }

            }

            State.Empty -> {
                binding.progress.visibility = View.GONE
                binding.horizontalList.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
            }

            is State.Error -> {
                // The empty layout is reused with the error text and without the redirect button.
                // The horizontal list and the sheet are left untouched.
                binding.progress.visibility = View.GONE
                binding.tvEmpty.setText(R.string.error_message)
                binding.btnRedirect.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
                // The toast repeats the same error string shown in tvEmpty.
                fragment.showToast(fragment.getString(R.string.error_message))

            }

            is State.SuccessCalendar -> {
                // Same steps as Success.
                binding.progress.visibility = View.GONE
                binding.horizontalList.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE
                binding.contentLatest.rvLatestReleases.visibility = View.VISIBLE
                binding.contentLatest.tvBottomEmpty.visibility = View.GONE
                behavior.showBottomSheet(
                    fragment.animator,
                    fragment.resources,
                    binding.root,
                    binding.horizontalList,
                    R.dimen.size_20dp
                )
            }

            is State.EmptyCalendar -> {
                binding.progress.visibility = View.GONE
                binding.horizontalList.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE
                binding.contentLatest.rvLatestReleases.visibility = View.GONE
                behavior.showBottomSheet(
                    fragment.animator,
                    fragment.resources,
                    binding.root,
                    binding.horizontalList,
                    R.dimen.size_20dp
                ) {
                    // The offset is computed the same way as in EmptyReleases, from the content
                    // root's height and bottom and the text's height.
                    binding.contentLatest.tvBottomEmpty.visibility = View.VISIBLE
                    //Aggiornamento del Translation per la centratura del testo qualora non ci fossero contenuti
                    // Ottieni altezza totale della BottomSheet
                    val totalHeight =  binding.contentLatest.root.height
                    // Ottieni la posizione del bordo inferiore della BottomSheet
                    val bottomTop = binding.contentLatest.root.bottom
                    // Calcola lo spazio visibile
                    val visibleHeight = totalHeight - bottomTop
                    // Aggiorna translationY dinamicamente in base allo spazio visibile
                    val textViewHeight = binding.contentLatest.tvBottomEmpty.height.toFloat()
                    val translationY = -(visibleHeight - textViewHeight) / 2 // Centra il TextView nello spazio visibile
                    binding.contentLatest.tvBottomEmpty.translationY = translationY

                }
            }

            else -> {}
        }
    }
}
