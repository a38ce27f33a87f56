/*
 * Loads the project list for a screen and exposes it as LiveData together with a separate loading
 * state. getData starts collecting the use case's flow: the state goes to Loading when collection
 * begins, then to Empty, Success or Error depending on what the flow emits or throws. The list is
 * written only when it is non-empty, and it is always written before the state becomes Success, so
 * observers that react to Success read the new data.
 */
package com.calteto.bfm.ui.programs_screens.projects

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calteto.bfm.data.model.Project
import com.calteto.bfm.network.usecase.ProjectsUseCase
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.utils.toBEResourceLink

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

class ProjectsViewModel @Inject constructor(
    private val useCase: ProjectsUseCase,
    private val baseURL: String
) : ViewModel() {

    /**
     * Starts as Empty, so before getData runs the screen looks the same as after an empty result.
     */
    private var _state: MutableLiveData<State> = MutableLiveData(State.Empty)
    val state: LiveData<State>
        get() = _state

    private val _projects: MutableLiveData<List<Project>> = MutableLiveData(emptyList())
    val projects: LiveData<List<Project>>
        get() = _projects

    /**
     * Each call launches a new collection, so calling it again while one is running leaves two
     * collections writing to the same LiveData. Collection stops when the view model is cleared.
     */
    fun getData() {
        viewModelScope.launch {
            useCase.getProjects()
                    .onStart {
                        _state.value = State.Loading
                    }
                    .catch {
                        // Any exception from the flow ends collection and sets the same fixed
                        // message. The projects keep their previous value.
                        _state.value = State.Error("Не удалось установить интернет соединение")
                    }
                    .collect {
                        // An empty emission leaves _projects unchanged, so a list loaded earlier
                        // stays in place behind the Empty state.
                        if (it.isEmpty()) {
                            _state.value = State.Empty
                        } else {
                            _projects.value = it
                            _state.value = State.Success
                        }
                    }
        }
    }

    /**
     * Builds a full resource link from a relative image path, using the base URL injected into
     * this view model.
     */
    fun getImageUrl(imagePath: String): String = imagePath.toBEResourceLink(baseURL)
}
