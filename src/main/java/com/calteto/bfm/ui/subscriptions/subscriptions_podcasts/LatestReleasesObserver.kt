/*
 * Passes each emitted podcast list to setItems on the latest-releases RecyclerView's adapter. That
 * adapter must already be attached as an IBaseRecyclerAdapter, or the cast throws.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import androidx.lifecycle.Observer
import com.calteto.bfm.data.model.Podcast
import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter

class LatestReleasesObserver(
    private val binding: FragmentSubscriptionsPageBinding
) : Observer<List<Podcast>> {
    override fun onChanged(it: List<Podcast>) {
        (binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Podcast>)
            .setItems(
                it
            )

    }
}
