/*
 * Exposes the app graph's global navigation actions for this screen, with each function returning
 * the NavDirections built by AppNavGraphDirections. The private constructor leaves the companion
 * functions as the only way to use the class.
 */
package com.calteto.bfm.ui.about.about_station

import androidx.navigation.NavDirections
import com.calteto.bfm.AppNavGraphDirections

class AboutStationFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

    fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

    fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
