/*
 * Gives the broadcast screen access to the app graph's global navigation actions, each companion
 * function passing back the NavDirections from AppNavGraphDirections.
 */
package com.calteto.bfm.ui.broadcast

import androidx.navigation.NavDirections

import com.calteto.bfm.AppNavGraphDirections

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class BroadcastFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

    fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

    fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
