/*
 * Handles a failure of the subscription flow by clearing the new-subscriptions flag.
 */
package com.calteto.bfm.ui.main

@Suppress("OPT_IN_USAGE")
internal class HasNewSubscriptionsCatch(
    private val viewModel: MainViewModel
) {
    suspend fun handle(
        cause: Throwable
    ) {
        viewModel._hasNewSubscriptions.value = false
    }
}
