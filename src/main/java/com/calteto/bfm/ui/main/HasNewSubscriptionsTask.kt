/*
 * Collects the subscribed flow into the view model's flag, and any upstream error sets it false
 * and ends collection.
 */
package com.calteto.bfm.ui.main

import kotlinx.coroutines.flow.catch

@Suppress("OPT_IN_USAGE")
internal class HasNewSubscriptionsTask(
    private val viewModel: MainViewModel
) {
    suspend fun run() {
        viewModel.subscriptionsUseCase.getSubscribed()
            .catch { HasNewSubscriptionsCatch(viewModel).handle(it) }
            .collect(HasNewSubscriptionsCollector(viewModel))
    }
}
