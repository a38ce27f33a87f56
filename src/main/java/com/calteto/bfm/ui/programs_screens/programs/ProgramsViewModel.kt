/*
 * Loads program series and releases, picking local, federal or combined sources by the current
 * filter, and publishes them with a screen state through LiveData. getData collects a flow of
 * (series, releases) pairs. It sets Loading when collection starts and Error on failure, then
 * publishes the lists and picks Empty, EmptyReleases or Success. bufferReleasesData keeps the last
 * loaded releases, so restoreState can return to a list state after updateState has switched to a
 * calendar state. The selected city is stored as JSON in shared preferences.
 */
package com.calteto.bfm.ui.programs_screens.programs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.calteto.bfm.data.model.City
import com.calteto.bfm.data.model.Program
import com.calteto.bfm.data.model.ProgramFilter
import com.calteto.bfm.data.model.ProgramSeries
import com.calteto.bfm.network.usecase.ProgramsUseCase
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.interfaces.IRelease
import com.calteto.bfm.utils.SharedPreferencesHelper
import com.calteto.bfm.utils.toUTCDate

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ProgramsViewModel @Inject constructor
    (
    private val useCase: ProgramsUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val gson: Gson,
) : ViewModel() {

    private var _state = MutableLiveData<State>(State.Empty)
    val state: LiveData<State> get() = _state
    private val _series = MutableLiveData<List<ProgramSeries>>(listOf())
    val series: LiveData<List<ProgramSeries>> get() = _series

    private val _releases = MutableLiveData<List<Program>>(listOf())
    val releases: LiveData<List<Program>> get() = _releases

    // Holds the releases from the last collected emission, and restoreState decides its state from
    // it.
    var bufferReleasesData = listOf<Program>()

    val filter = MutableLiveData<ProgramFilter>(ProgramFilter.ALL)

    var currentCity: City?
        get() {
            // Parses the stored JSON again on every read, so a city saved through the setter is
            // seen at once.
            return gson.fromJson(sharedPreferencesHelper.getValue("SELECTED_CITY", ""), City::class.java)
        }
        set(city) {
            sharedPreferencesHelper.saveValue(
                "SELECTED_CITY",
                gson.toJson(city),
            )
        }

    // LOCAL ->
    private suspend fun getLocal() = useCase.getSeries()
        .combine(useCase.getReleases()) { series, releases ->
            series to releases
        }

    // FEDERAL ->
    private suspend fun getGlobal() = useCase.getGlobalSeries()
        .combine(useCase.getGlobalReleases()) { series, releases ->
            series to releases
        }

    // ALL ->
    private suspend fun getAll() = currentCity?.let { city ->
        when (city.isFederal) {
            // A federal city uses only the global flows. Any other city combines both pairs, with
            // local items first, and sorts the merged releases newest first by parsed createdAt.
            // When no city is stored, the result is null.
            true -> getGlobal()
            else ->
                getLocal()
                    .combine(
                        getGlobal(),
                    ) { local, global ->
                        local.first.toMutableList().also { it.addAll(global.first) }.toList() to
                            local.second.toMutableList()
                            .also { it.addAll(global.second) }
                            .sortedByDescending { it.createdAt.toUTCDate()?.time }
                    }
        }
    }

    fun getData() {
        viewModelScope.launch {
            // A null filter, or a null flow from getAll, skips the chain through the safe calls,
            // so the state is left as it was.
            when (filter.value) {
                ProgramFilter.LOCAL -> getLocal()
                ProgramFilter.FEDERAL -> getGlobal()
                ProgramFilter.ALL -> getAll()
                else -> null
            }
                ?.onStart { _state.value = State.Loading }
                ?.catch {
                    _state.value =
                        State.Error("Не удалось установить интернет соединение")
                }?.collect { data ->
                    when {
                        // Empty series win over any releases, so 0 series with 3 releases still
                        // gives Empty and clears both release lists.
                        data.first.isEmpty() -> {
                            _series.value = data.first
                            _releases.value = listOf()
                            bufferReleasesData = listOf()
                            _state.value = State.Empty
                        }
                        // Series exist but there are no releases, so EmptyReleases is chosen and
                        // the buffer is emptied too.
                        data.second.isEmpty() -> {
                            _series.value = data.first
                            _releases.value = data.second
                            bufferReleasesData = data.second
                            _state.value = State.EmptyReleases
                        }
                        else -> {
                            _series.value = data.first
                            _releases.value = data.second
                            bufferReleasesData = data.second
                            _state.value = State.Success
                        }
                    }
                }
        }
    }

    // Sets a calendar state only from whether the given list is empty. The series, releases and
    // buffer are left untouched.
    fun updateState(releases: List<IRelease>) {
        _state.value =
            when {
                releases.isEmpty() -> {
                    State.EmptyCalendar
                }
                else -> State.SuccessCalendar
            }
    }

    // Rebuilds the list state from cached data with no reload. An empty buffer with empty series
    // gives Empty, an empty buffer with series present (or null series) gives EmptyReleases, and
    // otherwise it gives Success.
    fun restoreState() {
        _state.value =
            when {
                bufferReleasesData.isEmpty() -> {
                    when {
                        _series.value?.isEmpty() ?: false -> State.Empty
                        else -> State.EmptyReleases
                    }
                }
                else -> State.Success
            }
    }
}
