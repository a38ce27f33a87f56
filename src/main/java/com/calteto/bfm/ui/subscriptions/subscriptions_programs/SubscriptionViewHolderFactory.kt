/*
 * Creates subscription view holders by inflating the subscription item layout into the parent
 * through viewHolderFrom with SubscriptionInflater. Every holder gets this same layout, whatever
 * view type is passed in.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import android.view.ViewGroup
import com.calteto.bfm.databinding.ItemSubscriptionBinding
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.viewHolderFrom

object SubscriptionViewHolderFactory : (ViewGroup, Int) -> BaseRecyclerAdapter.ViewHolder<ItemSubscriptionBinding> {
    override fun invoke(p1: ViewGroup, p2: Int): BaseRecyclerAdapter.ViewHolder<ItemSubscriptionBinding> =
        p1.viewHolderFrom(SubscriptionInflater)
}
