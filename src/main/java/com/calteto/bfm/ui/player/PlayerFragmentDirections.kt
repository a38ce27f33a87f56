/*
 * Supplies navigation directions for the player screen: one local action to the playlist, and
 * global actions that delegate to AppNavGraphDirections so they resolve through the app-wide
 * graph.
 */
package com.calteto.bfm.ui.player

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calteto.bfm.AppNavGraphDirections
import com.calteto.bfm.R

/**
 * The private constructor leaves only the companion's factory functions for callers to use.
 */
class PlayerFragmentDirections private constructor() {
  companion object {
    /**
     * This is action-only, so the playlist destination receives no arguments.
     */
    fun actionPodcastFragmentToPlaylistFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_podcastFragment_to_playlistFragment)

    fun actionGlobalToSettings(): NavDirections = AppNavGraphDirections.actionGlobalToSettings()

    fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

    fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
