/*
 * Handles each registration result by storing the first value under USER_NAME, then passing the
 * whole pair to getToken.
 */
package com.calteto.bfm.ui.main

import kotlinx.coroutines.flow.FlowCollector

@Suppress("OPT_IN_USAGE")
class RegisterDeviceCollector(
    private val viewModel: MainViewModel
) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(
        value: Pair<String, String>
    ) {
        viewModel.sharedPreferencesHelper.saveValue("USER_NAME", value.first)
        viewModel.getToken(value)
    }
}
