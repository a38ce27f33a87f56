/*
 * Wraps FragmentSubscriptionsPageBinding.bind as a function object that binds an already inflated
 * page view.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import android.view.View

import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding

internal object SubscriptionsPageBinder : (View) -> FragmentSubscriptionsPageBinding {
    override fun invoke(view: View) = FragmentSubscriptionsPageBinding.bind(view)
}
