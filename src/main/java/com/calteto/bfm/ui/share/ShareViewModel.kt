/*
 * Loads one podcast or program series from the matching use case and publishes it, with its
 * subscription flag, through LiveData for the share screen. All five operations share a single
 * state stream: loads go Loading, then Success, Empty or Error, and subscribe or unsubscribe
 * report SuccessSubscribe or ErrorSubscribe. Whichever call writes last decides the state shown.
 * shareLink builds an absolute link from the injected base URL.
 */
package com.calteto.bfm.ui.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteto.bfm.network.usecase.PodcastsUseCase
import com.calteto.bfm.network.usecase.ProgramsUseCase
import com.calteto.bfm.network.usecase.SubscribeUseCase
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.interfaces.ISeries
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ShareViewModel @Inject constructor(
    private val subscribeUseCase: SubscribeUseCase,
    private val podcastsUseCase: PodcastsUseCase,
    private val programsUseCase: ProgramsUseCase,
    private val baseURL: String,
) :
    ViewModel() {

    /**
     * Starts as Empty, so observers get a value before any request is made.
     */
    private val _state = MutableLiveData<State>(State.Empty)
    val state: LiveData<State> = _state
    /**
     * Stays null until a load returns a non-null series.
     */
    private val _series = MutableLiveData<ISeries?>(null)
    val series: LiveData<ISeries?> = _series
    /**
     * Kept apart from series so that subscribe and unsubscribe can notify observers without
     * re-posting the series.
     */
    private val _isSubscribed = MutableLiveData(false)
    val isSubscribed: LiveData<Boolean> = _isSubscribed

    fun getPodcastSeries(seriesId: Int) {
        viewModelScope.launch {
            podcastsUseCase.getSeries(seriesId)
                .onStart { _state.value = State.Loading }
                .catch { _state.value = State.Error("Не удалось установить интернет соединение") }
                .collect {
                    when {
                        // A null result sets Empty but keeps any series already loaded.
                        it == null -> _state.value = State.Empty
                        else -> {
                            _series.value = it
                            // The flag and series are set before Success, so an observer that
                            // reacts to Success reads current data.
                            _isSubscribed.value = it.is_subscribed
                            _state.value = State.Success
                        }
                    }
                }
        }
    }

    /**
     * Same flow as getPodcastSeries, but the series comes from programsUseCase.
     */
    fun getProgramsSeries(seriesId: Int) {
        viewModelScope.launch {
            programsUseCase.getSeries(seriesId)
                .onStart { _state.value = State.Loading }
                .catch { _state.value = State.Error("Не удалось установить интернет соединение") }
                .collect {
                    when {
                        it == null -> _state.value = State.Empty
                        else -> {
                            _series.value = it
                            _isSubscribed.value = it.is_subscribed
                            _state.value = State.Success
                        }
                    }
                }
        }
    }

    fun subscribe(media_id: Int, type: String){
        viewModelScope.launch {
            // No Loading state is posted here, so the screen keeps its previous state until a
            // result arrives.
            subscribeUseCase.subscribe(media_id, type)
                .catch {_state.value=State.ErrorSubscribe }
                .collect{
                    when {
                        it -> {
                            _state.value=State.SuccessSubscribe
                            _isSubscribed.value = true
                            // Changes the held series in place without posting a new value, so
                            // series observers are not notified. isSubscribed carries the change.
                            _series.value?.is_subscribed = true
                        }
                        else -> {
                            // A false result leaves isSubscribed unchanged.
                            _state.value=State.ErrorSubscribe
                        }
                    }
                }
        }
    }

    fun unsubscribe(media_id: Int, type: String){
        viewModelScope.launch {
            subscribeUseCase.unsubscribe(media_id, type)
                .catch {_state.value=State.ErrorSubscribe }
                .collect{
                    when {
                        it -> {
                            _state.value=State.SuccessSubscribe
                            _isSubscribed.value = false
                            _series.value?.is_subscribed = false
                        }
                        else -> {
                            _state.value=State.ErrorSubscribe
                        }

                    }
                }
        }
    }

    fun shareLink(path: String): String{
        // Plain concatenation with no separator added: "base/" plus "p/7" gives "base/p/7", while
        // "base" plus "p/7" gives "basep/7".
        return baseURL + path
    }
}
