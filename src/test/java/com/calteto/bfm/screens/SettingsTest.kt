/*
 * Exercises the settings screen. openSettings starts the app with Москва saved, waits for the
 * three cities, navigates to settings and returns the activity with the resumed fragment. The
 * theme test picks dark in the theme sheet, checks that DARK is saved, and expects a new activity
 * instance in night mode. The city test picks a city in the city sheet, which becomes current, is
 * saved and is shown. The terms test opens the PDF viewer with its title and file name.
 */
package com.calteto.bfm.screens

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.calteto.bfm.AppTestSupport
import com.calteto.bfm.AppTestSupport.idleUntil
import com.calteto.bfm.AppTestSupport.mainViewModel
import com.calteto.bfm.AppTestSupport.navController
import com.calteto.bfm.AppTestSupport.screen
import com.calteto.bfm.R
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.settings.SettingsFragment
import com.calteto.bfm.ui.settings.pdf.PdfViewerFragment
import com.calteto.bfm.ui.settings.themes.ThemesFragment
import com.github.barteksc.pdfviewer.PDFView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings' city, the theme (saved, and the restarted activity wears it), the terms with their title. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun openSettings(): Pair<MainActivity, SettingsFragment> {
        AppTestSupport.savedStart(AppTestSupport.city("Москва"))
        val activity = AppTestSupport.launch()
        idleUntil { activity.mainViewModel().cities.value?.size == 3 }
        activity.navController().navigate(R.id.action_global_to_settings)
        idleUntil { (activity.screen() as? SettingsFragment)?.isResumed == true }
        // Returns the activity too, so the theme test can tell it apart from the activity that
        // replaces it.
        return activity to activity.screen() as SettingsFragment
    }

    @Test
    fun darkIsSavedAndTheRestartedActivityIsDark() {
        val (activity, settings) = openSettings()
        settings.requireView().findViewById<View>(R.id.themes_block).performClick()
        var sheet: ThemesFragment? = null
        idleUntil {
            sheet = settings.childFragmentManager.findFragmentByTag("ThemesBottomSheetFragment") as ThemesFragment?
            sheet?.view != null
        }
        sheet!!.requireView().findViewById<View>(R.id.rbDark).performClick()
        // Asserted right after the click with no wait, so the choice is saved within the click
        // itself.
        assertEquals("DARK", AppTestSupport.preferences.getString("SELECTED_THEME", null))

        var restarted: MainActivity? = null
        // The restart happens asynchronously, so the resumed activity is polled until it is a
        // different instance; identity with !== is compared, not equality.
        idleUntil {
            restarted = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull() as MainActivity?
            restarted != null && restarted !== activity
        }
        // Masks uiMode to its night bits, since the field also holds other mode flags.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, restarted!!.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun aCityPickedInSettingsBecomesCurrentAndIsSaved() {
        val (activity, settings) = openSettings()
        settings.requireView().findViewById<View>(R.id.city_block).performClick()
        var rows: RecyclerView? = null
        idleUntil {
            // The sheet's list counts as ready once it shows the three cities.
            rows = settings.childFragmentManager.findFragmentByTag("CitiesBottomSheetFragment")?.view?.findViewById(R.id.rvCities)
            rows?.childCount == 3
        }
        (0 until rows!!.childCount).map { rows!!.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.cityRadioButton).text == "Екатеринбург" }.performClick()
        idleUntil { activity.mainViewModel().currentCity.value?.name == "Екатеринбург" }
        // The stored value is only checked to contain the name, not matched as a whole.
        assertTrue(AppTestSupport.preferences.getString("SELECTED_CITY", "")!!.contains("Екатеринбург"))
        assertEquals("Екатеринбург", settings.requireView().findViewById<TextView>(R.id.city).text.toString())
    }

    @Test
    fun theTermsOpenWithTheirTitle() {
        val (activity, settings) = openSettings()
        settings.requireView().findViewById<View>(R.id.tvTermsOfUse).performClick()
        idleUntil { (activity.screen() as? PdfViewerFragment)?.isResumed == true }
        assertEquals("Пользовательское соглашение", activity.supportActionBar!!.title.toString())
        // The viewer receives the file name in its arguments under the key filename.
        assertEquals("terms.pdf", activity.screen()!!.requireArguments().getString("filename"))
        // The vPdf view must be the PDF library's PDFView.
        assertTrue(activity.screen()!!.requireView().findViewById<View>(R.id.vPdf) is PDFView)
    }
}
