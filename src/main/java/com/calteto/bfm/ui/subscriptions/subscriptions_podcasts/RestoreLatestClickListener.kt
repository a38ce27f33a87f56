/*
 * On click, hides the filter card, calls restoreState on the fragment's viewModel, then reloads
 * the latest-releases adapter from viewModel.releases.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import android.view.View
import com.calteto.bfm.data.model.Podcast
import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter

class RestoreLatestClickListener(
    private val binding: FragmentSubscriptionsPageBinding,
    private val fragment: SubscriptionsPodcastsFragment
) : View.OnClickListener {

    /**
     * restoreState runs before releases.value is read, so the adapter gets the value as it stands
     * after restoring. That value must be non-null, or the !! throws.
     */
    override fun onClick(v: View?) {
        // Nascondi la CardView del filtro
        binding.contentLatest.cardFilter.visibility = View.GONE
        // Ripristina l'ultimo stato
        fragment.viewModel.restoreState()

        (binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Podcast>).setItems(
            fragment.viewModel.releases.value!!
        )
    }

}
