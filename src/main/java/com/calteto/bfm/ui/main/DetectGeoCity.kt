/*
 * Looks up the city for the given coordinates; when geolocation is on and the city differs, it
 * switches currentCity and calls the callback.
 */
package com.calteto.bfm.ui.main

import com.calteto.bfm.ui.base.State
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun MainViewModel.detectGeoCity(latitude: String, longitude: String, findedCityCallback: () -> Unit) {

    cityUseCase.getCityByLocation(latitude, longitude)
        .catch {
            state.value = State.Error("Не удалось установить местоположение")
        }
        .collect {
            // Comparing isGeoEnabled with true makes a null value count as disabled.
            if (it != currentCity.value && isGeoEnabled.value == true) {
                notGeoSavedCity = currentCity.value
                currentCity.value = it
                findedCityCallback()
            }
        }

}
