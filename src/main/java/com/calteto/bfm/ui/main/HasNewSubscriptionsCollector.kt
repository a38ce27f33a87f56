/*
 * Collects subscription emissions and sets the view model's new-subscriptions flag from whether
 * any series is present.
 */
package com.calteto.bfm.ui.main

import com.calteto.bfm.data.model.Subscription
import kotlinx.coroutines.flow.FlowCollector

@Suppress("OPT_IN_USAGE")
class HasNewSubscriptionsCollector(
    private val viewModel: MainViewModel
) : FlowCollector<Subscription> {
    override suspend fun emit(
        value: Subscription
    ) {
        // The flag is false only when both the podcast and program series lists are empty.
        viewModel._hasNewSubscriptions.value = value.podcastSeries.isNotEmpty() || value.programSeries.isNotEmpty()
    }
}
