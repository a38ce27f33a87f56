/*
 * Creates latest-release view holders by inflating the item layout into the parent through
 * viewHolderFrom with LatestReleaseInflater. Every holder gets this same layout, whatever view
 * type is passed in.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import android.view.ViewGroup
import com.calteto.bfm.databinding.ItemLatestReleaseBinding
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.viewHolderFrom

object LatestReleaseViewHolderFactory : (ViewGroup, Int) -> BaseRecyclerAdapter.ViewHolder<ItemLatestReleaseBinding> {
    override fun invoke(p1: ViewGroup, p2: Int): BaseRecyclerAdapter.ViewHolder<ItemLatestReleaseBinding> =
        p1.viewHolderFrom(LatestReleaseInflater)
}
