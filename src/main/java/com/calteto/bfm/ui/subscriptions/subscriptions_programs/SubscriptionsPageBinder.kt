/*
 * Binds an already inflated subscriptions-page root view to FragmentSubscriptionsPageBinding,
 * exposed as a function value.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import android.view.View
import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding

object SubscriptionsPageBinder : (View) -> FragmentSubscriptionsPageBinding {
    override fun invoke(p1: View): FragmentSubscriptionsPageBinding =
        FragmentSubscriptionsPageBinding.bind(p1)
}
