/*
 * Supplies the playlist screen's navigation directions: a local action to the player screen built
 * from its action id, and global actions forwarded to AppNavGraphDirections so this screen uses
 * the same shared settings, about, calendar, share and default routes as the rest of the app.
 */
package com.calteto.bfm.ui.playlist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calteto.bfm.AppNavGraphDirections
import com.calteto.bfm.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class PlaylistFragmentDirections private constructor() {
  companion object {
    fun actionPlaylistFragmentToPlayerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_playlistFragment_to_playerFragment)

    fun actionGlobalToSettings(): NavDirections =
        AppNavGraphDirections.actionGlobalToSettings()

    fun actionGlobalToAbout(): NavDirections = AppNavGraphDirections.actionGlobalToAbout()

    fun actionGlobalToCalendar(): NavDirections = AppNavGraphDirections.actionGlobalToCalendar()

    fun actionGlobalToShare(): NavDirections = AppNavGraphDirections.actionGlobalToShare()

    fun actionGlobalToDefault(): NavDirections = AppNavGraphDirections.actionGlobalToDefault()
  }
}
