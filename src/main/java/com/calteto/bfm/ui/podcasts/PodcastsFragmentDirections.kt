/*
 * Supplies the podcasts screen's navigation directions: local actions to the series detail and
 * player screens built from their action ids, and global actions forwarded to
 * AppNavGraphDirections so the shared routes resolve the same way from every screen.
 */
package com.calteto.bfm.ui.podcasts

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calteto.bfm.AppNavGraphDirections
import com.calteto.bfm.R

class PodcastsFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries no argument bundle, so no series identifier travels with
     * this navigation.
     */
    fun actionPodcastsFragmentToPodcastSeriesDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_podcastsFragment_to_podcastSeriesDetailFragment)

    fun actionPodcastsFragmentToPlayerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_podcastsFragment_to_playerFragment)

    fun actionGlobalToSettings(): NavDirections =
        AppNavGraphDirections.actionGlobalToSettings()

    fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

    fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
