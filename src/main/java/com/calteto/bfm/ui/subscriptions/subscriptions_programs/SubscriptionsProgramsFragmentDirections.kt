/*
 * Builds the navigation actions for the subscriptions programs screen. One local action leads to
 * the all-subscriptions destination. The rest pass straight through to the app graph's global
 * actions for settings, about, calendar, share and default.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calteto.bfm.AppNavGraphDirections
import com.calteto.bfm.R

/**
 * The private constructor leaves the companion functions as the only way to use this type.
 */
class SubscriptionsProgramsFragmentDirections private constructor() {
  companion object {
    /**
     * The action carries no arguments, only the action id.
     */
    fun actionSubscriptionsProgramsFragmentToAllSubscriptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_subscriptionsProgramsFragment_to_allSubscriptionsFragment)

    fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

    fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

    fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
