/*
 * Loads podcast series and releases and exposes them to the screen as LiveData, together with a
 * State. getData combines the two use-case flows and picks a state from which of the lists are
 * empty. updateState switches to the calendar states, and restoreState later rebuilds the podcast
 * state from bufferReleasesData and the stored series.
 */
package com.calteto.bfm.ui.podcasts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteto.bfm.data.model.Podcast
import com.calteto.bfm.data.model.PodcastSeries
import com.calteto.bfm.network.usecase.PodcastsUseCase
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.interfaces.IRelease
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import javax.inject.Inject

class PodcastsViewModel @Inject constructor(private val useCase: PodcastsUseCase) : ViewModel() {
    private val _state = MutableLiveData<State>(State.Empty)
    val state: LiveData<State>
        get() = _state

    private val _series = MutableLiveData<List<PodcastSeries>>(emptyList())
    val series: LiveData<List<PodcastSeries>>
        get() = _series

    private val _releases = MutableLiveData<List<Podcast>>(emptyList())
    val releases: LiveData<List<Podcast>>
        get() = _releases

    /**
     * Inside this class, only getData's success branch writes this copy. restoreState reads it
     * after the calendar view.
     */
    var bufferReleasesData: List<Podcast> = emptyList()

    private val _item = MutableLiveData<Podcast?>(null)
    val item: LiveData<Podcast?>
        get() = _item

    fun getData() {
        viewModelScope.launch {

            val getSeries = useCase.getSeries()
            val getReleases = useCase.getReleases()

            // combine emits only after both flows have produced a value, and again on each new
            // value from either. An exception from either flow ends collection with State.Error.
            getSeries.combine(getReleases) { series, releases -> Pair(series, releases) }
                .onStart { _state.value = State.Loading }
                .catch { _state.value = State.Error("Не удалось установить интернет соединение") }
                .collect { value: Pair<List<PodcastSeries>, List<Podcast>> ->
                    if (value.first.isEmpty()) {
                        // With no series the state is Empty even if releases exist, and _series
                        // and _releases keep their earlier values.
                        _state.value = State.Empty
                    } else if (value.second.isEmpty()) { // если список серий не пустой
                        _series.value = value.first
                        _state.value = State.EmptyReleases
                    } else { //  если релизы не пустые
                        _series.value = value.first
                        _releases.value = value.second
                        bufferReleasesData = value.second
                        _state.value = State.Success
                    }
                }
        }
    }

    /**
     * Only the state changes here. The lists and the buffer are left as they are, so restoreState
     * can return to the podcast view.
     */
    fun updateState(releases: List<IRelease>) {
        if (releases.isEmpty())
            _state.value =
                State.EmptyCalendar
        else _state.value = State.SuccessCalendar
    }

    fun restoreState() {
        _state.value = if (bufferReleasesData.isEmpty())
            // With an empty buffer, a series list of [] gives Empty, while a null series gives
            // EmptyReleases, because null?.isEmpty() == true is false.
            if (_series.value?.isEmpty() == true) State.Empty else State.EmptyReleases
        else
            State.Success
    }
}
