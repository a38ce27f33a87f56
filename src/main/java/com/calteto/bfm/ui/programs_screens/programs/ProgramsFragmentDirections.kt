/*
 * Builds navigation directions for the programs screen. It has two local actions, identified by
 * their action ids, plus the same global actions AppNavGraphDirections offers to every other
 * screen.
 */
package com.calteto.bfm.ui.programs_screens.programs

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calteto.bfm.AppNavGraphDirections
import com.calteto.bfm.R

class ProgramsFragmentDirections private constructor() {
    companion object {
        /**
         * Wraps only the action id, so no arguments are passed, and navigation succeeds only if
         * the current destination defines this action.
         */
        fun actionProgramsFragmentToProgramSeriesDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_programsFragment_to_programSeriesDetailFragment)

        fun actionProgramsFragmentToPlayerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_programsFragment_to_playerFragment)

        fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

        fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

        fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

        fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

        fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
    }
}
