/*
 * Holds the calendar screen's state: a display mode, the selected date, and releases for a whole
 * month paired with subscription data. getMonthPodcasts and getMonthPrograms each take the first
 * and last day of currentDate's month and format them with toBEFormat. Each then collects its use
 * case's releases for that range, combined with subscriptionsUseCase.getSubscribed(), and posts
 * every pair to monthReleases. The month is read from currentDate when the method is called, so
 * currentDate has to be set first. Both collectors run in viewModelScope.
 */
package com.calteto.bfm.ui.calendar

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
import com.calteto.bfm.utils.toBEFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CalendarViewModel @Inject constructor(
    private val subscriptionsUseCase: SubscriptionsUseCase,
    private val podcastsUseCase: PodcastsUseCase,
    private val programsUseCase: ProgramsUseCase
) : ViewModel() {
    /**
     * Starts in DAYS mode; this class exposes it but never reads it.
     */
    val mode: MutableLiveData<CalendarFragment.Companion.Mode> = MutableLiveData(CalendarFragment.Companion.Mode.DAYS)
    /**
     * Starts at the moment the ViewModel is created; both month methods read it to choose the
     * month.
     */
    val currentDate = object : MutableLiveData<Date>(Date()) {
        override fun setValue(value: Date?) {
            super.setValue(value)
            if(value != this.value) {
                setValue(value)
            }
        }
    }

    private var _state: MutableLiveData<State> = MutableLiveData<State>(State.Empty)
    val state: LiveData<State> get() = _state

    private val _releases: MutableLiveData<List<IRelease>> = MutableLiveData(listOf())
    val releases: LiveData<List<IRelease>> get() = _releases

    /**
     * Both getMonthPodcasts and getMonthPrograms write here, so after calling both it holds
     * whichever collector emitted last.
     */
    private var _monthReleases = MutableLiveData<Pair<List<IRelease>, Subscription>>()
    val monthReleases: LiveData<Pair<List<IRelease>, Subscription>> = _monthReleases

    /**
     * Kept so that a repeated call can cancel the earlier collector; viewModelScope also cancels
     * both when the ViewModel is cleared.
     */
    private var monthPodcastsJob: Job? = null
    private var monthProgramsJob: Job? = null

    fun getMonthPodcasts() {
        val date = Calendar.getInstance()
        date.time = currentDate.value

        // The same Calendar is reused, so start is captured before the second set; in a 30-day
        // month start is day 1 and end is day 30, both keeping currentDate's time of day.
        date.set(Calendar.DATE, date.getActualMinimum(Calendar.DATE))
        val start = date.time
        date.set(Calendar.DATE, date.getActualMaximum(Calendar.DATE))
        val end = date.time


        // Each call starts another collector and cancels the one started by the previous call.
        // Collectors write to _monthReleases.
        monthPodcastsJob?.cancel()
        monthPodcastsJob = viewModelScope.launch {
            val sts = start.toBEFormat()
            val ets = end.toBEFormat()
            // combine emits nothing until both flows have emitted once, then emits a fresh pair
            // whenever either flow emits.
            podcastsUseCase.getReleasesWithDate(sts, ets).combine(subscriptionsUseCase.getSubscribed()) { certificates, requests ->
                certificates to requests
            }.collect {
                // Assigning value directly relies on viewModelScope running on the main
                // dispatcher.
                _monthReleases.value = it
            }
        }
    }

    fun getMonthPrograms() {
        val date = Calendar.getInstance()
        date.time = currentDate.value

        // Computes the same month range as getMonthPodcasts.
        date.set(Calendar.DATE, date.getActualMinimum(Calendar.DATE))
        val start = date.time
        date.set(Calendar.DATE, date.getActualMaximum(Calendar.DATE))
        val end = date.time


        // This only cancels the programs collector, so a running podcasts collector keeps writing
        // to _monthReleases.
        monthProgramsJob?.cancel()
        monthProgramsJob = viewModelScope.launch {
            val sts = start.toBEFormat()
            val ets = end.toBEFormat()
            programsUseCase.getReleasesWithDate(sts, ets).combine(subscriptionsUseCase.getSubscribed()) { certificates, requests ->
                certificates to requests
            }.collect {
                _monthReleases.value = it
            }
        }
    }
}
