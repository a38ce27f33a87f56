package com.calteto.bfm.ui.main

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Задача получения данных авторизации, подключения устройства к аккаунту
 *
 * @property viewModel ViewModel MainViewModel
 * @property id String id устройства
 */
@Suppress("OPT_IN_USAGE")
internal class RegisterDeviceTask(
    private val viewModel: MainViewModel,
    private val id: String
) {
    suspend fun run() {
        // onStart sets Loading before the request runs. catch turns any upstream failure into
        // Error, but an exception thrown inside the collector is not caught.
        viewModel.authUseCase.registerDevice(id).onStart { RegisterDeviceLoading(viewModel).show() }
            .catch { RegisterDeviceError(viewModel).show() }
            .collect(RegisterDeviceCollector(viewModel))
    }
}
