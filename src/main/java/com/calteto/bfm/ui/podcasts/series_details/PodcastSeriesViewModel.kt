/*
 * Loads one podcast series through PodcastsUseCase and exposes it to the UI as LiveData, along
 * with a single State value and a subscription flag. getSeries fills _series, which restoreState
 * reads and which subscribe and unsubscribe change on success. Loading, calendar and subscription
 * results all share the one _state field, so each call overwrites whatever the previous one set.
 * Every flow is collected in viewModelScope, so collection stops when the ViewModel is cleared.
 */
package com.calteto.bfm.ui.podcasts.series_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteto.bfm.data.model.PodcastSeries
import com.calteto.bfm.network.usecase.PodcastsUseCase
import com.calteto.bfm.network.usecase.SubscribeUseCase
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.interfaces.IRelease
import com.calteto.bfm.ui.subscriptions.SeriesType
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PodcastSeriesViewModel @Inject constructor (
    private val useCase: PodcastsUseCase,
    private val subscribeUseCase: SubscribeUseCase
) : ViewModel() {

    private val _state = MutableLiveData<State>(State.Empty)
    val state: LiveData<State>
        get() = _state

    private val _series = MutableLiveData<PodcastSeries?>(null)
    val series : LiveData<PodcastSeries?>
        get() = _series

    private val _isSubscribed = MutableLiveData<Boolean>(false)
    val isSubscribed: LiveData<Boolean>
        get() = _isSubscribed

    /**
     * Sets Loading when collection starts, and a thrown error becomes an Error state with a fixed
     * message. A null result becomes Empty. A series with an empty podcasts list is still
     * published but marked EmptyReleases instead of Success.
     */
    fun getSeries(seriesId: Int){
        viewModelScope.launch {
            useCase.getSeries(seriesId)
                .onStart {
                    _state.value = State.Loading
                }.catch {
                    _state.value = State.Error("Не удалось установить интернет соединение")
                }.collect{
                    if (it == null){
                        _state.value = State.Empty
                    } else  if (it.podcasts.isEmpty()){
                        _series.value = it
                        _isSubscribed.value = it.is_subscribed
                        _state.value = State.EmptyReleases
                    } else {
                        _series.value = it
                        _isSubscribed.value = it.is_subscribed
                        _state.value = State.Success
                    }

                }
        }
    }

    /**
     * Switches the shared state to a calendar result: an empty releases list gives EmptyCalendar,
     * and anything else gives SuccessCalendar.
     */
    fun updateState(releases: List<IRelease>){
        _state.value = if (releases.isEmpty()) State.EmptyCalendar
            else State.SuccessCalendar
    }

    /**
     * Goes back from a calendar state to the series state. If no series has loaded yet, the
     * null-safe check is not true, so Success is chosen.
     */
    fun restoreState(){
        _state.value = if (_series.value?.podcasts?.isEmpty() == true) State.EmptyReleases
            else State.Success
    }

    fun subscribe(media_id: Int){
        viewModelScope.launch {
            subscribeUseCase.subscribe(
                media_id,
                SeriesType.PodcastSeries.value
            ).catch {
                _state.value = State.ErrorSubscribe
            }.collect{
                if (it){
                    _state.value = State.SuccessSubscribe
                    // Also changes the loaded series object in place, so a later read of series
                    // sees the new flag even though _series is not set again.
                    _series.value?.is_subscribed = true
                    _isSubscribed.value = true
                } else {
                    _state.value = State.ErrorSubscribe
                }
            }
        }
    }

    fun unsubscribe(media_id: Int){
        viewModelScope.launch {
            subscribeUseCase.unsubscribe(
                media_id,
                SeriesType.PodcastSeries.value
            ).catch {
                _state.value = State.ErrorSubscribe
            }.collect{
                if (it){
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
