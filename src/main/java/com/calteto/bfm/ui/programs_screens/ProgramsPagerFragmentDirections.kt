/*
 * Exposes the app graph's global navigation actions for the programs pager, each delegating to
 * AppNavGraphDirections so the returned directions match those used elsewhere.
 */
package com.calteto.bfm.ui.programs_screens

import androidx.navigation.NavDirections
import com.calteto.bfm.AppNavGraphDirections

/**
 * The constructor is private, so the class is reached only through its companion functions.
 */
class ProgramsPagerFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

        fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

        fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

        fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

        fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
    }
}
