/*
 * Loads the about page content through PageUseCase and gives the view two LiveData streams: a
 * State for loading, error or success, and the list of page entries. getData collects the use
 * case's flow in viewModelScope, so the work stops when the ViewModel is cleared.
 */
package com.calteto.bfm.ui.about.about_station

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calteto.bfm.data.model.AboutPageContent
import com.calteto.bfm.network.usecase.PageUseCase
import com.calteto.bfm.ui.base.State

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

class AboutViewModel @Inject constructor(private val useCase: PageUseCase) : ViewModel() {

    /**
     * Stays Empty until getData is first called.
     */
    private var _state: MutableLiveData<State> = MutableLiveData(State.Empty)
    val state: LiveData<State> get() = _state

    private val _pages: MutableLiveData<List<AboutPageContent>> = MutableLiveData(emptyList())
    val pages: LiveData<List<AboutPageContent>> get() = _pages

    fun getData() {
        viewModelScope.launch {
            useCase.getPage()
                .onStart { _state.value = State.Loading }
                .catch { _state.value = State.Error(it.message.toString()) }
                .collect {
                    // Pages are set before Success, so an observer reacting to Success already
                    // reads the new list.
                    _pages.value = it
                    _state.value = State.Success
                }
        }
    }
}
