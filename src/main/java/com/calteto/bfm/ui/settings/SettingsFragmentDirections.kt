/*
 * Builds navigation requests from the settings screen: one local action carries a PDF title and
 * file name as Bundle arguments, and the global actions are forwarded to the app-wide nav graph
 * directions.
 */
package com.calteto.bfm.ui.settings

import android.os.Bundle

import androidx.navigation.NavDirections

import com.calteto.bfm.AppNavGraphDirections
import com.calteto.bfm.R

/**
 * The private constructor blocks instances, so only the companion's factories are reachable.
 */
class SettingsFragmentDirections private constructor() {
  private data class ActionSettingsFragmentToPdf(
    val title: String,
    val filename: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_settingsFragment_to_pdf

    /**
     * A new Bundle is built on each call, using the same keys that
     * PdfViewerFragmentArgs.fromBundle requires.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("filename", this.filename)
        return result
      }
  }

  companion object {
    fun actionSettingsFragmentToPdf(title: String, filename: String): NavDirections =
        ActionSettingsFragmentToPdf(title, filename)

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
