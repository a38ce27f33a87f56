/*
 * Gives navigation directions for the projects screen: one action to the single-project screen,
 * which passes no arguments, and pass-throughs to global actions from AppNavGraphDirections. The
 * private constructor leaves the companion functions as the only way to get these directions.
 */
package com.calteto.bfm.ui.programs_screens.projects

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calteto.bfm.AppNavGraphDirections
import com.calteto.bfm.R

class ProjectsFragmentDirections private constructor() {
  companion object {
    fun actionProjectsFragmentToProjectFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_projectsFragment_to_projectFragment)

    fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

    fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

    fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
