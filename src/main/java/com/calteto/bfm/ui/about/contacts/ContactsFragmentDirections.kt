/*
 * Exposes the app navigation graph's global actions under this fragment's name, and each method
 * returns the matching AppNavGraphDirections action; the private constructor leaves the companion
 * as the only entry point.
 */
package com.calteto.bfm.ui.about.contacts

import androidx.navigation.NavDirections
import com.calteto.bfm.AppNavGraphDirections

class ContactsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

        fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

        fun actionGlobalToCalendar(): NavDirections =
            AppNavGraphDirections.actionGlobalToCalendar()

        fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

        fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
    }
}
