/*
 * Navigation directions for ProgramAboutSeriesFragment. Each function only forwards to the
 * matching global action in AppNavGraphDirections, so this screen has no actions of its own beyond
 * settings, about, calendar, share and default.
 */
package com.calteto.bfm.ui.programs_screens.programs.series_details

import androidx.navigation.NavDirections

import com.calteto.bfm.AppNavGraphDirections

class ProgramAboutSeriesFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToSettings(): NavDirections =
        AppNavGraphDirections.actionGlobalToSettings()

    fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    fun actionGlobalToCalendar(): NavDirections =
        AppNavGraphDirections.actionGlobalToCalendar()

    fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
