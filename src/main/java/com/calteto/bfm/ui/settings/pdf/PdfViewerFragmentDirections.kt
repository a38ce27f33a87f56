/*
 * Lists the navigation actions available from the PDF viewer: it has no local actions, and each
 * factory returns the matching global action from AppNavGraphDirections.
 */
package com.calteto.bfm.ui.settings.pdf

import androidx.navigation.NavDirections

import com.calteto.bfm.AppNavGraphDirections

/**
 * The private constructor means the class is used only through its companion.
 */
class PdfViewerFragmentDirections private constructor() {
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
  }
}
