/*
 * Stores the fetched city list in cities and sets state to Success, while a flow failure sets an
 * Error state instead.
 */
package com.calteto.bfm.ui.main

import com.calteto.bfm.ui.base.State
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun MainViewModel.fetchCities() {
    cityUseCase.getCities()
        .catch {
            state.value = State.Error("Не удалось установить интернет соединение")
        }
        .collect {
            cities.value = it
            state.value = State.Success
        }
}
