/*
 * Passes five global navigation actions through to AppNavGraphDirections: settings, about,
 * calendar, share and the default destination. The private constructor leaves only the companion
 * functions to call.
 */
package com.calteto.bfm.ui.about

import androidx.navigation.NavDirections

import com.calteto.bfm.AppNavGraphDirections

class AboutPagerFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

    fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

    fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
