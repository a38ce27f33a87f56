/*
 * Navigation directions for the series detail screen. Two local actions lead to the about-series
 * sheet and to the player, each built as ActionOnlyNavDirections with no arguments. The remaining
 * functions forward to global actions in AppNavGraphDirections.
 */
package com.calteto.bfm.ui.programs_screens.programs.series_details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calteto.bfm.AppNavGraphDirections
import com.calteto.bfm.R

class ProgramSeriesDetailFragmentDirections private constructor() {
  companion object {
    /**
     * This action carries no arguments. The bundle from ProgramAboutSeriesFragment.generateBundle
     * has to be passed separately when navigating, or the sheet's fields stay empty.
     */
    fun actionProgramSeriesDetailFragmentToProgramAboutSeriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_programSeriesDetailFragment_to_programAboutSeriesFragment)

    fun actionProgramSeriesDetailFragmentToPlayerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_programSeriesDetailFragment_to_playerFragment)

    fun actionGlobalToSettings(): NavDirections =
        AppNavGraphDirections.actionGlobalToSettings()

    fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    fun actionGlobalToCalendar(): NavDirections =
        AppNavGraphDirections.actionGlobalToCalendar()

    fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
