/*
 * Creates view holders for latest-release rows by inflating through LatestReleaseInflater.
 * viewType is ignored, so every row gets the same layout.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import android.view.ViewGroup

import com.calteto.bfm.databinding.ItemLatestReleaseBinding
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.viewHolderFrom

internal object LatestReleaseViewHolderFactory :
    (ViewGroup, Int) -> BaseRecyclerAdapter.ViewHolder<ItemLatestReleaseBinding> {

    override fun invoke(parent: ViewGroup, viewType: Int) =
        parent.viewHolderFrom(LatestReleaseInflater)
}
