/*
 * Loads contacts for the selected city and exposes them, with a load state, as LiveData. The
 * starting city is parsed from JSON in shared preferences; updateCity swaps it and reloads, and
 * getData restarts the use-case flow for the current city's name.
 */
package com.calteto.bfm.ui.about.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.calteto.bfm.data.model.City
import com.calteto.bfm.data.model.Contact
import com.calteto.bfm.network.usecase.ContactUseCase
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.utils.SharedPreferencesHelper
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ContactsViewModel @Inject constructor(
    private val useCase: ContactUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val gson: Gson
) : ViewModel() {

    private val _state = MutableLiveData<State>(State.Empty)
    val state: LiveData<State> get() = _state

    private val _contacts = MutableLiveData<List<Contact>>(listOf())
    val contacts: LiveData<List<Contact>> get() = _contacts

    private val _currentCity = MutableLiveData(getDefaultCity())
    private fun getDefaultCity() = gson.fromJson(
        sharedPreferencesHelper.getValue("SELECTED_CITY", ""),
        City::class.java
    )
    val currentCity: LiveData<City> get() = _currentCity

    fun updateCity(city: City) {
        // getData reads the city from _currentCity, so it must be set first.
        _currentCity.value = city
        getData()
    }

    private var contactsJob: Job? = null

    fun getData() {
        // Cancelling the previous load stops an older request from overwriting results for a newly
        // chosen city.
        contactsJob?.cancel()
        contactsJob = viewModelScope.launch {
            useCase.getContacts(_currentCity.value?.name!!)
                .onStart { _state.value = State.Loading }
                .catch { _state.value = State.Error(it.message.toString()) }
                .collect {
                    // An empty list reports Empty instead of Success, so the screen can tell no
                    // contacts from loaded ones.
                    if (it.isEmpty())  {
                        _contacts.value = it
                        _state.value = State.Empty
                    } else {
                        _contacts.value = it
                        _state.value = State.Success
                    }
                }
        }
    }
}
