package com.calteto.bfm

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The global actions of xml/app_nav_graph. None of them carries arguments; the constructor is
 * private, so only the companion's factories are used.
 */
class AppNavGraphDirections private constructor() {
  companion object {
    fun actionGlobalToSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_settings)

    fun actionGlobalToAbout(): NavDirections = ActionOnlyNavDirections(R.id.action_global_to_about)

    fun actionGlobalToCalendar(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_calendar)

    fun actionGlobalToShare(): NavDirections = ActionOnlyNavDirections(R.id.action_global_to_share)

    fun actionGlobalToDefault(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_default)
  }
}
