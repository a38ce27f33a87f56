/*
 * Navigation directions for the series detail screen. It offers two actions of its own, to the
 * player and to the about-series sheet, along with the same five global actions, which delegate to
 * AppNavGraphDirections.
 */
package com.calteto.bfm.ui.podcasts.series_details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calteto.bfm.AppNavGraphDirections
import com.calteto.bfm.R

class PodcastSeriesDetailFragmentDirections private constructor() {
  companion object {
    public fun actionPodcastSeriesDetailFragmentToPlayerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_podcastSeriesDetailFragment_to_playerFragment)

    /**
     * ActionOnlyNavDirections carries no arguments of its own, so the sheet's id, title,
     * description and image have to be supplied separately, for example with a bundle from
     * PodcastAboutSeriesFragment.generateBundle.
     */
    public fun actionPodcastSeriesDetailFragmentToPodcastAboutSeriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_podcastSeriesDetailFragment_to_podcastAboutSeriesFragment)

    public fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

    public fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    public fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

    public fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    public fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
