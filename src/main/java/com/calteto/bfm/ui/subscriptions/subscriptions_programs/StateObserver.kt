/*
 * Maps each State from the view model onto the subscriptions page by toggling the progress
 * indicator, the horizontal list, the empty layout and the latest-releases views, and by hiding or
 * showing the bottom sheet through the hideBottomSheet and showBottomSheet extensions.
 * Success-like states show the sheet with the fragment's animator, anchored to the horizontal list
 * with a 20dp margin. Empty-release states show the sheet too, but swap the list for an empty text
 * that is placed once the sheet animation ends. Empty and Error reuse the shared empty layout,
 * setting its text and redirect button each time.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calteto.bfm.R
import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.utils.hideBottomSheet
import com.calteto.bfm.utils.showBottomSheet

class StateObserver(
    private val binding: FragmentSubscriptionsPageBinding,
    private val behavior: BottomSheetBehavior<*>,
    private val fragment: SubscriptionsProgramsFragment
) : Observer<State> {

    override fun onChanged(state: State) {
        when (state) {
            is State.Loading -> {
                binding.progress.visibility = View.VISIBLE
                binding.horizontalList.visibility = View.GONE
                binding.emptyLayout.visibility = View.GONE
                // Loading is the only branch that hides the sheet; each later state with content
                // shows it again.
                behavior.hideBottomSheet()
            }
            is State.Success -> {
                binding.progress.visibility = View.GONE
                binding.horizontalList.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE

                // Resets the latest-releases views, since an earlier empty-release state may have
                // hidden the list and shown the empty text.
                binding.contentLatest.rvLatestReleases.visibility = View.VISIBLE
                binding.contentLatest.tvBottomEmpty.visibility = View.GONE

                // margin is passed as a dimension resource id, and resources is passed along with
                // it.
                behavior.showBottomSheet(
                    animator = fragment.animator,
                    resources = fragment.resources,
                    rootView = binding.root,
                    view = binding.horizontalList,
                    margin = R.dimen.size_20dp
                )
            }
            is State.Empty -> {
                binding.progress.visibility = View.GONE
                binding.horizontalList.visibility = View.GONE
                // The empty layout is shared with Error, so the text and redirect button are set
                // on every use: shown here, hidden for Error.
                binding.tvEmpty.setText(R.string.subscription_text_empty_programs)
                binding.btnRedirect.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.VISIBLE
            }
            is State.EmptyReleases -> {
                binding.progress.visibility = View.GONE
                binding.horizontalList.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE

                // The list is hidden at once, but the empty text appears only in onEndAction, when
                // the content's height and bottom reflect the sheet after its animation.
                binding.contentLatest.rvLatestReleases.visibility = View.GONE
                behavior.showBottomSheet(
                    animator = fragment.animator,
                    resources = fragment.resources,
                    rootView = binding.root,
                    view = binding.horizontalList,
                    margin = R.dimen.size_20dp,
                    onEndAction = {
                        binding.contentLatest.tvBottomEmpty.run {
                            visibility = View.VISIBLE
                            // Same formula as the slide callback: content height 600, bottom 900,
                            // text height 40 gives (600 - 900 - 40) / -2 = 170.
                            translationY =
                                (binding.contentLatest.root.height - binding.contentLatest.root.bottom - height) / -2f
                        }
                    }
                )
            }
            is State.Empty -> {
                binding.progress.visibility = View.GONE
                binding.horizontalList.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
            }
            is State.Error -> {
                binding.progress.visibility = View.GONE
                // The error reuses the empty layout without the redirect button and is also shown
                // as a toast.
                binding.tvEmpty.setText(R.string.error_message)
                binding.btnRedirect.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
                fragment.showToast(fragment.getString(R.string.error_message))
            }
            else -> {
                // The calendar states are checked inside else; SuccessCalendar mirrors Success,
                // and any other unmatched state changes nothing.
                if (state is State.SuccessCalendar) {
                    binding.progress.visibility = View.GONE
                    binding.horizontalList.visibility = View.VISIBLE
                    binding.emptyLayout.visibility = View.GONE

                    binding.contentLatest.rvLatestReleases.visibility = View.VISIBLE
                    binding.contentLatest.tvBottomEmpty.visibility = View.GONE

                    behavior.showBottomSheet(
                        animator = fragment.animator,
                        resources = fragment.resources,
                        rootView = binding.root,
                        view = binding.horizontalList,
                        margin = R.dimen.size_20dp
                    )
                }
                // EmptyCalendar mirrors EmptyReleases, including the deferred placement of the
                // empty text.
                if (state is State.EmptyCalendar) {
                    binding.progress.visibility = View.GONE
                    binding.horizontalList.visibility = View.VISIBLE
                    binding.emptyLayout.visibility = View.GONE

                    binding.contentLatest.rvLatestReleases.visibility = View.GONE
                    behavior.showBottomSheet(
                        animator = fragment.animator,
                        resources = fragment.resources,
                        rootView = binding.root,
                        view = binding.horizontalList,
                        margin = R.dimen.size_20dp,
                        onEndAction = {
                            binding.contentLatest.tvBottomEmpty.run {
                                visibility = View.VISIBLE
                                translationY =
                                    (binding.contentLatest.root.height - binding.contentLatest.root.bottom - height) / -2f
                            }
                        }
                    )
                }
            }
        }
    }
}
