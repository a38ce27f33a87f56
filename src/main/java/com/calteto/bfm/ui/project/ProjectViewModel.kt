/*
 * Loads one project by id through the use case and publishes it as LiveData, with a separate State
 * telling the view whether it is loading, failed, empty, without audio files, or ready.
 */
package com.calteto.bfm.ui.project

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calteto.bfm.data.model.Project
import com.calteto.bfm.network.usecase.ProjectsUseCase
import com.calteto.bfm.ui.base.State

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ProjectViewModel @Inject constructor(private val useCase: ProjectsUseCase) : ViewModel() {
    private var _state: MutableLiveData<State> = MutableLiveData(State.Empty)
    private val _item: MutableLiveData<Project?> = MutableLiveData(null)
    val state: LiveData<State>
        get() = _state
    val item: LiveData<Project?>
        get() = _item

    /**
     * Each call launches a new collection in viewModelScope, which is cancelled when the ViewModel
     * is cleared; State.Loading is set on start, and any upstream exception becomes State.Error
     * with a fixed message.
     */
    fun getData(id: Int){
        viewModelScope.launch {
            useCase.getProject(id)
                .onStart {_state.value = State.Loading}
                .catch {_state.value = State.Error("Не удалось установить интернет соединение")}
                .collect {
                    // A null project leaves item unchanged; otherwise item is set before state, so
                    // observers reacting to state read the new project.
                    when{
                        it == null -> _state.value = State.Empty
                        it.audio_files.isEmpty() -> {
                            _item.value = it
                            _state.value = State.EmptyReleases
                        }
                        else -> {
                            _item.value = it
                            _state.value = State.Success
                        }
                    }
                }
        }
    }
}
