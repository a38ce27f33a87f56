/*
 * Puts the view model into an error state with a fixed user-facing message.
 */
package com.calteto.bfm.ui.main

import com.calteto.bfm.ui.base.State

@Suppress("OPT_IN_USAGE")
internal class RegisterDeviceError(
    private val viewModel: MainViewModel
) {
    suspend fun show() {
        viewModel.state.value = State.Error("Не удалось установить интернет соединение")
    }
}
