/*
 * Feeds the program series of each emitted Subscription into the subscriptions RecyclerView of the
 * horizontal content, whose adapter must implement IBaseRecyclerAdapter or the cast throws.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import androidx.lifecycle.Observer
import com.calteto.bfm.data.model.ProgramSeries
import com.calteto.bfm.data.model.Subscription
import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter

class SubscriptionSeriesObserver(
    private val binding: FragmentSubscriptionsPageBinding
) : Observer<Subscription> {

    override fun onChanged(subscription: Subscription) {
        (binding.contentHorizontal.rvSubscriptions.adapter as IBaseRecyclerAdapter<ProgramSeries>)
            .setItems(subscription.programSeries)
    }
}
