/*
 * Loads the user's subscriptions through the use case and exposes the screen state, the loaded
 * Subscription and a flat list of podcasts from all its series. getData sets Loading on start,
 * Error on failure, and Empty when there are no series. Otherwise it flattens the podcasts, keeps
 * a copy in a buffer and sets Success. updateState switches to the calendar states, while
 * restoreState and restoreReleases return to the buffered list. calculateCount reads the loaded
 * item, so getData must have delivered first.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calteto.bfm.data.model.Podcast
import com.calteto.bfm.data.model.Subscription
import com.calteto.bfm.network.usecase.SubscriptionsUseCase
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.interfaces.IRelease

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SubscriptionsPodcastsViewModel @Inject constructor(
    private val useCase: SubscriptionsUseCase
): ViewModel() {
  private val _state = MutableLiveData<State>(State.Empty)
    val state: LiveData<State>
        get() = _state

  private val _item   = MutableLiveData<Subscription>()
    val item: LiveData<Subscription>
        get() = _item

  /**
   * Holds the last non-empty flattened list so it can be published again after a calendar view.
   */
  private var _releaseBuffer = listOf<Podcast>()
  private val _releases = MutableLiveData<List<Podcast>>()
    val releases: LiveData<List<Podcast>>
        get() = _releases

  fun getData() {
    viewModelScope.launch {
      useCase.getSubscribed()
      .onStart {
        _state.value = State.Loading
      }
      .catch {
        _state.value = State.Error("Не удалось установить интернет соединение")
      }
      .collect {
                _item.value = it
            if (it.podcastSeries.isEmpty()) {
              _state.value = State.Empty
            } else {
              // Podcasts are appended series by series; for example, series with 3 and 2 podcasts
              // give a list of 5 in series order.
              _releases.value   = ArrayList<Podcast>().apply {
                it.podcastSeries.forEach {
                  addAll(it.podcasts)
                }
              }
              // The buffer is replaced only on a non-empty result, so an empty result keeps the
              // previous buffer.
              _releaseBuffer    = _releases.value!!
              _state.value      = State.Success
            }
          }
      }
  }

  /**
   * Only whether the passed list is empty matters here.
   */
  fun updateState(releases: List<IRelease>) {
        _state.value = if (releases.isEmpty()) {
            State.EmptyCalendar
        } else {
            State.SuccessCalendar
        }
    }
    fun restoreState() {
        _state.value = if (_releaseBuffer.isEmpty()) {
            State.Empty
        } else {
            State.Success
        }
    }

    fun calculateCount(series_id: Int): Int {
        // Counts the podcasts whose is_view is false in the series whose id matches series_id.
        return _item.value?.podcastSeries?.find { it.id.toInt() == series_id }?.podcasts?.filter { !it.is_view }?.size!!
    }

    /**
     * Returns itself so a caller can chain further calls.
     */
    fun restoreReleases(): SubscriptionsPodcastsViewModel {
        _releases.value = _releaseBuffer
      return this
    }
}
