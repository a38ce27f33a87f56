/*
 * Loads news for the broadcast screen: getData collects the NewsUseCase flow inside viewModelScope
 * and exposes the results as read-only LiveData for State and NewsRoot. State starts as Empty,
 * becomes Loading when collection starts, and ends as Success, Empty or Error.
 */
package com.calteto.bfm.ui.broadcast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calteto.bfm.data.model.NewsRoot
import com.calteto.bfm.network.usecase.NewsUseCase
import com.calteto.bfm.ui.base.State

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class BroadcastViewModel @Inject constructor(private val useCase: NewsUseCase) : ViewModel() {
    private var _state = MutableLiveData<State>(State.Empty)
    val state: LiveData<State>
        get() = _state

    private val _news = MutableLiveData<NewsRoot>()
    val news: LiveData<NewsRoot>
        get() = _news


    /***
     * Метод для запроса данных (новостей)
     */
    fun getData() {
        viewModelScope.launch {
            val coroutine = useCase.getNews()
                .onStart {
                    _state.value = State.Loading
                }
                .catch {
                   // A NullPointerException from the flow is shown as Empty instead of Error, and
                   // any other failure becomes Error with a fixed connection message.
                   _state.value = if(it is NullPointerException)
                       State.Empty
                    else
                       State.Error("Не удалось установить интернет соединение")
                }
            coroutine.collect {
              // An empty news list sets Empty and leaves the earlier news value as it was.
              if(it.news.isEmpty())
                  _state.value = State.Empty
              else {
                  _news.value = it
                  _state.value = State.Success
              }
            }
        }
    }
}
