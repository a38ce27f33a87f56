/*
 * Gives the news screen its navigation actions by forwarding each one to the app graph's global
 * actions, so every call returns the same NavDirections as AppNavGraphDirections. The private
 * constructor leaves the companion functions as the only entry point.
 */
package com.calteto.bfm.ui.news

import androidx.navigation.NavDirections
import com.calteto.bfm.AppNavGraphDirections

class NewsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToSettings(): NavDirections =
            AppNavGraphDirections.actionGlobalToSettings()

        fun actionGlobalToAbout(): NavDirections =
            AppNavGraphDirections.actionGlobalToAbout()

        fun actionGlobalToCalendar(): NavDirections =
            AppNavGraphDirections.actionGlobalToCalendar()

        fun actionGlobalToShare(): NavDirections =
            AppNavGraphDirections.actionGlobalToShare()

        fun actionGlobalToDefault(): NavDirections =
            AppNavGraphDirections.actionGlobalToDefault()
    }}
