/*
 * Toggles a series filter on the latest-releases list. The fragment's filter field holds -1 when
 * nothing is filtered and the chosen series id otherwise. When no filter is set, a tap stores the
 * series id and replaces the release adapter's items with releases whose series_id matches. When a
 * filter is set, a tap clears it and asks the view model to restore the releases.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import android.view.View
import com.calteto.bfm.data.model.Program
import com.calteto.bfm.data.model.ProgramSeries
import com.calteto.bfm.databinding.ItemSubscriptionBinding
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter

class SubscriptionClickListener(
    private val binder: SubscriptionItemBinder,
    private val viewHolder: BaseRecyclerAdapter.ViewHolder<ItemSubscriptionBinding>,
    private val item: ProgramSeries
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val subClick = binder.fragment.getProgramSeries(viewHolder.absoluteAdapterPosition)
        // Taps are ignored when no series is found at the position, or when its id is -1, the
        // value that means no filter.
        if(subClick != null && subClick.id != -1) {
            // For example, with filter -1, tapping series 7 sets filter to 7 and shows only series
            // 7. Tapping any series afterwards, even a different one, resets filter to -1 rather
            // than switching to it.
            if(binder.fragment.filter == -1) {
                binder.fragment.filter = subClick.id
                (binder.fragment.binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Program>)
                    .setItems(binder.fragment.viewModel.releases.value?.filter { it.series_id == subClick.id }!!)
            } else {
                binder.fragment.filter = -1
                binder.fragment.viewModel.restoreReleases()
            }
            // redraw the subscriptions so they reflect the changed filter
            binder.fragment.binding.contentHorizontal.rvSubscriptions.adapter?.notifyDataSetChanged()

        }
    }
}
