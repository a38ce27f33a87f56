/*
 * Gives the all-subscriptions screen its navigation actions. Each returns the matching
 * AppNavGraphDirections global action unchanged, so this screen reaches settings, about, calendar,
 * share and default the same way.
 */
package com.calteto.bfm.ui.subscriptions

import androidx.navigation.NavDirections
import com.calteto.bfm.AppNavGraphDirections

/**
 * The private constructor leaves the companion's functions as the only entry points.
 */
class AllSubscriptionsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

    fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

    fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
