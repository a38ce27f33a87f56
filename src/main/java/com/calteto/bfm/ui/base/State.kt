package com.calteto.bfm.ui.base

/**
 * What a screen shows: the view models set it, the fragments render it.
 */
sealed class State {
    object Empty : State()
    object Loading : State()
    object Success : State()
    object EmptyReleases : State()
    object EmptyCalendar : State()
    object SuccessCalendar : State()
    object SuccessSubscribe : State()
    object ErrorSubscribe : State()

    data class Error(val message: String) : State() {
        constructor(e: Throwable?) : this(e?.message.toString())
    }
}
