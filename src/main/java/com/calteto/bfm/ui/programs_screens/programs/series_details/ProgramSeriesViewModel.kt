/*
 * Loads one program series through ProgramsUseCase and exposes it to the UI as LiveData, together
 * with a screen State and a separate subscription flag. getSeries moves the state from Loading to
 * Empty, EmptyReleases, Success or Error. updateState switches to calendar states from a release
 * list, and restoreState derives a series state again from the cached series. subscribe and
 * unsubscribe call SubscribeUseCase and keep the cached series and the isSubscribed flag in step.
 */
package com.calteto.bfm.ui.programs_screens.programs.series_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteto.bfm.data.model.ProgramSeries
import com.calteto.bfm.network.usecase.ProgramsUseCase
import com.calteto.bfm.network.usecase.SubscribeUseCase
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.interfaces.IRelease
import com.calteto.bfm.ui.subscriptions.SeriesType
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ProgramSeriesViewModel @Inject constructor(
    private val useCase: ProgramsUseCase,
    private val subscribeUseCase: SubscribeUseCase
) : ViewModel() {
    /**
     * Stays Empty until getSeries starts collecting and emits Loading.
     */
    private val _state = MutableLiveData<State>(State.Empty)
    val state: LiveData<State> = _state

    private val _series = MutableLiveData<ProgramSeries?>(null)
    val series: LiveData<ProgramSeries?> = _series

    private val _isSubscribed = MutableLiveData<Boolean>(
        false
    )
    val isSubscribed: LiveData<Boolean> = _isSubscribed

    fun getSeries(seriesId: Int) {
        viewModelScope.launch {
            // catch turns any upstream failure into one fixed Error message, and collection ends
            // there. A null emission only sets Empty and leaves any earlier series and flag as
            // they were.
            useCase.getSeries(seriesId)
                .onStart { _state.value = State.Loading }
                .catch { _state.value = State.Error("Не удалось установить интернет соединение") }
                .collect { data ->
                    if(data == null) {
                        _state.value = State.Empty
                    } else {
                        // Both branches store the series and its flag; only the state differs,
                        // with EmptyReleases when the series has no programs.
                        if (data.programs.isEmpty()) {
                            _series.value = data
                            _isSubscribed.value = data.is_subscribed
                            _state.value = State.EmptyReleases
                        } else {
                            _series.value = data
                            _isSubscribed.value = data.is_subscribed
                            _state.value = State.Success
                        }
                    }
                }
        }
    }

    /**
     * The calendar state depends only on whether the given list is empty; the series is not
     * touched.
     */
    fun updateState(releases: List<IRelease>) {
        _state.value =
            if(releases.isEmpty()) {
                State.EmptyCalendar
            } else {
                State.SuccessCalendar
            }
    }

    /**
     * A null series gives Success; a cached series with no programs gives Empty, not the
     * EmptyReleases that getSeries sets.
     */
    fun restoreState() {
        _state.value =
            if(_series.value == null) {
                State.Success
            } else {
                if(_series.value?.programs?.isEmpty() == true) {
                    State.Empty
                } else {
                    State.Success
                }
            }
    }

    /**
     * Both a false result and a thrown failure give ErrorSubscribe and leave the flag unchanged.
     */
    fun subscribe(media_id: Int) {
        viewModelScope.launch {
            subscribeUseCase.subscribe(media_id, SeriesType.ProgramSeries.value)
                .catch { _state.value = State.ErrorSubscribe }
                .collect { success ->
                    if(success) {
                        _state.value = State.SuccessSubscribe
                        // Changes the cached object in place, so series observers get no new
                        // emission; isSubscribed carries the change.
                        _series.value?.is_subscribed = true
                        _isSubscribed.value = true
                    } else {
                        _state.value = State.ErrorSubscribe
                    }
                }
        }
    }

    /**
     * Same flow as subscribe, with the flag cleared; success is also reported as SuccessSubscribe.
     */
    fun unsubscribe(media_id: Int) {
        viewModelScope.launch {
            subscribeUseCase.unsubscribe(media_id, SeriesType.ProgramSeries.value)
                .catch { _state.value = State.ErrorSubscribe }
                .collect { success ->
                    if(success) {
                        _state.value = State.SuccessSubscribe
                        _series.value?.is_subscribed = false
                        _isSubscribed.value = false
                    } else {
                        _state.value = State.ErrorSubscribe
                    }
                }
        }
    }
}
