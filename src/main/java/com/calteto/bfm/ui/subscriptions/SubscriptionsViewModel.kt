/*
 * Loads the subscription and then, for the requested series type, either the program releases or
 * the podcast releases, reporting progress through one shared State LiveData. getData collects the
 * subscription flow and publishes each subscription to item. If the matching series list is empty
 * it stops at Empty. Otherwise it launches a second coroutine that loads releases, and that
 * coroutine's Loading, Error, EmptyReleases or Success states overwrite the first stage's state.
 */
package com.calteto.bfm.ui.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteto.bfm.data.model.Subscription
import com.calteto.bfm.network.usecase.PodcastsUseCase
import com.calteto.bfm.network.usecase.ProgramsUseCase
import com.calteto.bfm.network.usecase.SubscriptionsUseCase
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.interfaces.IRelease
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SubscriptionsViewModel @Inject constructor(
    private val useCase: SubscriptionsUseCase,
    private val podcastsUseCase: PodcastsUseCase,
    private val programsUseCase: ProgramsUseCase,
): ViewModel() {
    private var _state: MutableLiveData<State> = MutableLiveData(State.Empty)
    val state: LiveData<State> get() = _state
    private val _item: MutableLiveData<Subscription> = MutableLiveData()
    val item: LiveData<Subscription> get() = _item
    private val _releases: MutableLiveData<List<IRelease>> = MutableLiveData()
    val releases: LiveData<List<IRelease>> get() = _releases

    fun getData(type: SeriesType) {
        viewModelScope.launch {
            useCase.getSubscribed().onStart { _state.value = State.Loading }
                .catch { _state.value = State.Error("Не удалось установить интернет соединение") }.collect { subscription ->
                    _item.value = subscription
                    // For example, with type ProgramSeries and an empty programSeries, the state
                    // becomes Empty and no releases are requested, whatever podcastSeries holds.
                    if (type == SeriesType.ProgramSeries && subscription.programSeries.isEmpty()) _state.value = State.Empty
                    else if (type == SeriesType.PodcastSeries && subscription.podcastSeries.isEmpty()) _state.value = State.Empty
                    else {
                        // Each emitted subscription launches a new, independent loader in
                        // viewModelScope, so several emissions start several release loads that
                        // all write the same LiveData.
                        if (type == SeriesType.ProgramSeries) getProgramReleases()
                        else if (type == SeriesType.PodcastSeries) getPodcastsReleases()
                    }
                }
        }
    }

    private fun getProgramReleases() { viewModelScope.launch {
        programsUseCase.getReleases().onStart { _state.value = State.Loading }
            .catch { _state.value = State.Error("Не удалось установить интернет соединение") }.collect {
                // An empty list only changes the state, so releases keeps any list from an earlier
                // load.
                if (it.isEmpty()) _state.value = State.EmptyReleases
                else {
                    // Releases are set before Success so observers reacting to Success read the
                    // new list.
                    _releases.value = it
                    _state.value = State.Success
                }
            }
    } }

    /**
     * Same flow as getProgramReleases, but fed by podcastsUseCase.
     */
    private fun getPodcastsReleases() { viewModelScope.launch {
        podcastsUseCase.getReleases().onStart { _state.value = State.Loading }
            .catch { _state.value = State.Error("Не удалось установить интернет соединение") }.collect {
                if (it.isEmpty()) _state.value = State.EmptyReleases
                else {
                    _releases.value = it
                    _state.value = State.Success
                }
            }
    } }
}
