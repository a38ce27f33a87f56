/*
 * Forwards each emitted list of programs to the latest-releases RecyclerView, whose adapter must
 * implement IBaseRecyclerAdapter or the cast throws.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import androidx.lifecycle.Observer
import com.calteto.bfm.data.model.Program
import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter

class LatestReleasesObserver(
    private val binding: FragmentSubscriptionsPageBinding
) : Observer<List<Program>> {

    /**
     * The whole emitted list is passed to setItems on each change.
     */
    override fun onChanged(episodes: List<Program>) {
        (binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Program>)
            .setItems(episodes)
    }
}
