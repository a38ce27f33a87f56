/*
 * Lets the calendar screen navigate to the settings, about, calendar, share and default
 * destinations by forwarding each call to the matching global action in AppNavGraphDirections.
 */
package com.calteto.bfm.ui.calendar

import androidx.navigation.NavDirections
import com.calteto.bfm.AppNavGraphDirections

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class CalendarFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

        fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

        fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

        fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

        fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
    }
}
