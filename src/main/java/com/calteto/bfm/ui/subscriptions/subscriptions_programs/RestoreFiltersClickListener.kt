/*
 * On click, hides the filter card, restores the view model's state, then reloads the
 * latest-releases adapter from the view model's current releases.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import android.view.View
import com.calteto.bfm.data.model.Program
import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter

class RestoreFiltersClickListener(
    private val binding: FragmentSubscriptionsPageBinding,
    private val fragment: SubscriptionsProgramsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        binding.contentLatest.cardFilter.visibility = View.GONE
        // Runs before releases is read, so any change restoreState makes reaches the adapter;
        // releases must hold a value or the !! throws.
        fragment.viewModel.restoreState()
        (binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Program>).setItems(
            fragment.viewModel.releases.value!!
        )
    }
}
