/*
 * Binds one subscribed program series to a list row. It sets a click listener, loads the series
 * title image with Coil using rounded corners, and sets the title. It shows a badge when the
 * series has unviewed programs and tints the image container when the series matches the
 * fragment's current filter. Each bind reads fragment.viewModel and fragment.filter, so both must
 * be ready before rows are bound.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.calteto.bfm.R
import com.calteto.bfm.data.model.ProgramSeries
import com.calteto.bfm.databinding.ItemSubscriptionBinding
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.utils.errorImage

class SubscriptionItemBinder(
    val fragment: SubscriptionsProgramsFragment
) : (BaseRecyclerAdapter.ViewHolder<ItemSubscriptionBinding>, ProgramSeries, Int) -> Unit {

    override fun invoke(holder: BaseRecyclerAdapter.ViewHolder<ItemSubscriptionBinding>, item: ProgramSeries, position: Int) {
        with(holder.binding) {
            root.setOnClickListener(
                SubscriptionClickListener(
                    this@SubscriptionItemBinder,
                    holder,
                    item
                )
            )
            ivSubscription.run {
                val request = ImageRequest.Builder(context)
                    .data(item.title_image)
                    .target(this)
                    .apply {
                        errorImage(fragment.requireContext())
                        crossfade(false)
                        transformations(RoundedCornersTransformation(fragment.resources.getDimension(R.dimen.size_6dp)))
                    }
                    .build()
                // The request is enqueued, so the image arrives asynchronously after invoke has
                // returned.
                Coil.imageLoader(context).enqueue(request)
            }
            tvSubscriptionTitle.run {
                text = item.title
            }
            ivBadge.run {
                // calculateCount counts the programs in this series whose is_view is false. For
                // example, a series with three programs, one of them viewed, gives 2, so the badge
                // is shown.
                isVisible = fragment.viewModel.calculateCount(item.id!!.toInt()) != 0
            }
            // Highlight the currently selected series with the accent color
            imageContaner.background.colorFilter =
                if (fragment.filter == item.id!!.toInt()) fragment.resources.getColor(R.color.accent)!!.run {
                    PorterDuffColorFilter(this, PorterDuff.Mode.SRC_IN)
                } else null
        }
    }
}
