/*
 * Navigation directions for the city-choice screen: one local action to the broadcast screen, plus
 * global actions that delegate to AppNavGraphDirections.
 */
package com.calteto.bfm.ui.cities

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calteto.bfm.AppNavGraphDirections
import com.calteto.bfm.R

/**
 * The private constructor leaves only the companion functions as entry points.
 */
class ChooseCityFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id, with no argument bundle.
     */
    fun actionChooseCityFragmentToBroadcastFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chooseCityFragment_to_broadcastFragment)

    /**
     * Reuses the graph-level action rather than repeating its id here.
     */
    fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

    fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

    fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
