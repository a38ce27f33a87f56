/*
 * Navigation directions for the subscriptions podcasts screen: one local action to the
 * all-subscriptions screen, plus the app graph's global actions forwarded unchanged. The private
 * constructor leaves the companion functions as the only entry point.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calteto.bfm.AppNavGraphDirections
import com.calteto.bfm.R

class SubscriptionsPodcastsFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id, with no arguments.
     */
    fun actionSubscriptionsPodcastsFragmentToAllSubscriptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_subscriptionsPodcastsFragment_to_allSubscriptionsFragment)

    fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

    fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

    fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
