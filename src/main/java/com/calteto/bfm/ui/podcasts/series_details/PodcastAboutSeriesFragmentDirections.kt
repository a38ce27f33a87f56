/*
 * Navigation directions for the about-series sheet. Each function delegates to
 * AppNavGraphDirections for one global action, letting this sheet reach settings, about, calendar,
 * share or the default destination without actions of its own.
 */
package com.calteto.bfm.ui.podcasts.series_details

import androidx.navigation.NavDirections

import com.calteto.bfm.AppNavGraphDirections

class PodcastAboutSeriesFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalToSettings(): NavDirections =
            AppNavGraphDirections.actionGlobalToSettings()

    public fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    public fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

    public fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    public fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
