/*
 * Creates view holders for subscription rows by inflating through SubscriptionInflater. viewType
 * is ignored, so every row uses one layout.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import android.view.ViewGroup

import com.calteto.bfm.databinding.ItemSubscriptionBinding
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.viewHolderFrom

internal object SubscriptionViewHolderFactory :
	(ViewGroup, Int) -> BaseRecyclerAdapter.ViewHolder<ItemSubscriptionBinding> {

	override fun invoke(parent: ViewGroup, viewType: Int) =
		parent.viewHolderFrom(SubscriptionInflater)
}
