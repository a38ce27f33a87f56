/*
 * Binds one PodcastSeries into a subscription row. It sets the title and loads the series title
 * image into the row's ImageView through Coil, with rounded corners and no crossfade. It shows a
 * badge when the fragment's view model counts unviewed podcasts, and tints the image container
 * when the series matches the fragment's filter. Every bind reads the fragment's view model,
 * filter and resources, so the fragment must be attached when the adapter binds rows.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.calteto.bfm.R
import com.calteto.bfm.data.model.PodcastSeries
import com.calteto.bfm.databinding.ItemSubscriptionBinding
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.utils.errorImage

/**
 * Implements Function3 so the adapter can call it directly with the holder, the item and its
 * position.
 */
internal class SubscriptionItemBinder(
    val fragment: SubscriptionsPodcastsFragment
)
    : Function3<BaseRecyclerAdapter.ViewHolder<ItemSubscriptionBinding>, PodcastSeries, Int, Unit> {
    override fun invoke(holder: BaseRecyclerAdapter.ViewHolder<ItemSubscriptionBinding>, item: PodcastSeries, pos: Int) {
        holder.binding.apply {
            // The listener is rebuilt on each bind, so a recycled row always carries the series it
            // currently shows.
            root.setOnClickListener(SubscriptionSeriesClickListener(this@SubscriptionItemBinder, holder, item))
            tvSubscriptionTitle.text = item.title
            val view: ImageView = ivSubscription
            val loader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context)
                .data(item.title_image)
                .target(view)
                .apply {
                    errorImage(fragment.requireContext())
                    crossfade(false)
                    // The corner radius comes from a dimension resource already converted to
                    // pixels.
                    transformations(RoundedCornersTransformation(fragment.resources.getDimension(R.dimen.size_6dp)))
                }
                .build()
            // The request runs asynchronously and writes into the target view when the image is
            // ready.
            loader.enqueue(request)
            /* show badge when the series has unviewed podcasts */
            ivBadge.visibility = if (fragment.viewModel.calculateCount(item.id.toInt()) != 0) View.VISIBLE else View.GONE
            /* tint the image container of the series selected by the filter */
            imageContaner.background.colorFilter = if (fragment.filter == item.id.toInt()) {
                PorterDuffColorFilter(fragment.resources.getColor(R.color.accent), PorterDuff.Mode.SRC_IN)
            } else null
        }
    }
}
