/*
 * Creates the view holder for every audio row by inflating ItemAudioBinding into the parent;
 * viewType is ignored, so all rows share one layout.
 */
package com.calteto.bfm.ui.project

import android.view.ViewGroup
import com.calteto.bfm.databinding.ItemAudioBinding
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.viewHolderFrom

internal object ProjectAudioViewHolderCreator :
    (ViewGroup, Int) -> BaseRecyclerAdapter.ViewHolder<ItemAudioBinding> {
    override fun invoke(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerAdapter.ViewHolder<ItemAudioBinding> =
        parent.viewHolderFrom(ItemAudioBinding::inflate)
}
