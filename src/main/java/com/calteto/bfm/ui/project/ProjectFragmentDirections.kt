/*
 * Gives the project screen the app's global navigation actions, each delegating to the matching
 * AppNavGraphDirections call, so callers get NavDirections without referencing the graph class.
 */
package com.calteto.bfm.ui.project

import androidx.navigation.NavDirections

import com.calteto.bfm.AppNavGraphDirections

/**
 * The private constructor means the class is used only through its companion functions.
 */
class ProjectFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

        fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

        fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

        fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

        fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
    }
}
