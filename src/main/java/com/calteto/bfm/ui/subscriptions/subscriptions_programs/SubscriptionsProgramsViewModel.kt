/*
 * Loads the user's subscriptions and exposes them as LiveData: the subscription, a flat list of
 * every program across its series, and a screen State. getData collects the use case flow, setting
 * Loading when it starts and Error when it fails, then Empty or Success depending on the series. A
 * private buffer keeps the full program list so that restoreReleases can publish it again.
 * restoreState rebuilds Empty or Success from that buffer, while updateState switches to the
 * calendar states.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteto.bfm.data.model.Program
import com.calteto.bfm.data.model.Subscription
import com.calteto.bfm.network.usecase.SubscriptionsUseCase
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.interfaces.IRelease
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SubscriptionsProgramsViewModel @Inject constructor(
    private val useCase: SubscriptionsUseCase
) : ViewModel() {

    private var _state = MutableLiveData<State>(State.Empty)
    val state: LiveData<State>
        get() = _state

    private val _item = MutableLiveData<Subscription>()
    val item: LiveData<Subscription>
        get() = _item

    private val _releases = MutableLiveData<List<Program>>()
    val releases: LiveData<List<Program>>
        get() = _releases
    private var _releaseBuffer: List<Program> = listOf()



    fun getData() {
        viewModelScope.launch {

            useCase.getSubscribed().onStart {
                _state.value = State.Loading
            }
                .catch {
                    // Any exception from the flow becomes an Error state with a fixed message, and
                    // item and releases keep their earlier values.
                    _state.value = State.Error("Не удалось установить интернет соединение")
                }
                .collect {
                    _item.value = it

                    if (it.programSeries.isEmpty()) {
                        _state.value =
                            State.Empty
                    } else {
                        val list: MutableList<Program> = mutableListOf<Program>()
                        // Programs are appended in series order, so two series with 2 and 3
                        // programs give a list of 5.
                        it.programSeries.forEach { p -> list.addAll(p.programs) }
                        _releases.value = list
                        // The buffer holds the same list instance that was just published.
                        _releaseBuffer = releases.value!!
                        _state.value = State.Success
                    }
                }
        }
    }

    /**
     * An empty list maps to EmptyCalendar and anything else to SuccessCalendar. The buffer is left
     * alone, so restoreState can still return to the program states.
     */
    fun updateState(releases: List<IRelease>) {
        _state.value =
            if (releases.isEmpty()) State.EmptyCalendar else State.SuccessCalendar
    }

    fun restoreState() {
        _state.value =
            if (_releaseBuffer.isEmpty()) State.Empty else State.Success
    }

    fun calculateCount(series_id: Int): Int {
        return _item.value?.programSeries?.find { it.id!!.toInt() == series_id }?.programs?.filter { !it.is_view }?.size!!
    }

    /**
     * Returning this lets callers chain further calls after republishing the buffered list.
     */
    fun restoreReleases(): SubscriptionsProgramsViewModel {
        _releases.value = _releaseBuffer
        return this
    }
}
