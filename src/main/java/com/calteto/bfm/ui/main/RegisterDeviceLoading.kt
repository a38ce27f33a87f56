/*
 * Switches the view model's state to loading, as done when registration starts.
 */
package com.calteto.bfm.ui.main

import com.calteto.bfm.ui.base.State

@Suppress("OPT_IN_USAGE")
internal class RegisterDeviceLoading(
    private val viewModel: MainViewModel
) {
    suspend fun show() {
        viewModel.state.value = State.Loading
    }
}
