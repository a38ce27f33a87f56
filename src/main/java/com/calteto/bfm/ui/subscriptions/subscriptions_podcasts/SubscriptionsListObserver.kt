/*
 * Hands the podcastSeries of each emitted Subscription to setItems on the horizontal subscriptions
 * RecyclerView's adapter. That adapter must already be set as an IBaseRecyclerAdapter of
 * PodcastSeries, or the cast fails.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import androidx.lifecycle.Observer
import com.calteto.bfm.data.model.PodcastSeries
import com.calteto.bfm.data.model.Subscription
import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter

class SubscriptionsListObserver(
    private val binding: FragmentSubscriptionsPageBinding
) : Observer<Subscription> {

    override fun onChanged(it: Subscription) {
        (binding.contentHorizontal.rvSubscriptions.adapter as IBaseRecyclerAdapter<PodcastSeries>).setItems(
            it.podcastSeries
        )
    }
}
