package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import android.view.View

import com.calteto.bfm.data.model.Podcast
import com.calteto.bfm.data.model.PodcastSeries
import com.calteto.bfm.databinding.ItemSubscriptionBinding
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter

internal class SubscriptionSeriesClickListener(
	private val binder: SubscriptionItemBinder,
	private val viewHolder: BaseRecyclerAdapter.ViewHolder<ItemSubscriptionBinding>,
	private val item: PodcastSeries
) : View.OnClickListener {

	override fun onClick(view: View) {
		// A series that is not found, or a series id of -1, means the tap is ignored.
		val seriesId = binder.fragment.getPodcastSeries(viewHolder.absoluteAdapterPosition)?.id
		if (seriesId == null || seriesId == -1)
			return

		// Toggle between releases of the tapped series and all releases
		if (binder.fragment.filter == -1) {
			binder.fragment.filter = seriesId!!
			(binder.fragment.binding.contentLatest.rvLatestReleases.adapter as IBaseRecyclerAdapter<Podcast>)
				.setItems(
					binder.fragment.viewModel.releases.value?.filter {
						it.series_id == seriesId
					}!!
				)
		} else {
			binder.fragment.filter = -1
			binder.fragment.viewModel.restoreReleases()
		}

		(binder.fragment.binding.contentHorizontal.rvSubscriptions.adapter)?.notifyDataSetChanged()
	}
}
