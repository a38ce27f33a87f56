/*
 * Checks the news tab's consent flow. Opening news shows a confirmation sheet and nothing is
 * loaded in the WebView until Continue is pressed. With the always-redirect box checked, the
 * choice is saved to preferences, so a later visit loads the page with no sheet. openNews waits
 * until the news fragment inside the nav host is resumed; loadedUrl reads Robolectric's record of
 * the WebView's last load, which is null while nothing was loaded.
 */
package com.calteto.bfm.screens

import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import com.calteto.bfm.AppTestSupport
import com.calteto.bfm.AppTestSupport.idleUntil
import com.calteto.bfm.AppTestSupport.navController
import com.calteto.bfm.R
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.news.ConfirmationBottomSheetFragment
import com.calteto.bfm.ui.news.NewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The news page opens after consent on the sheet, and "always redirect" skips the sheet next time. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    private fun MainActivity.openNews(): NewsFragment {
        findViewById<View>(R.id.newsFragment).performClick()
        var news: NewsFragment? = null
        idleUntil {
            // Searched among the nav host's children on each poll, since navigation commits
            // asynchronously.
            news = supportFragmentManager.findFragmentById(R.id.fragNavHost)!!.childFragmentManager.fragments
                .filterIsInstance<NewsFragment>().firstOrNull()
            news?.isResumed == true
        }
        return news!!
    }

    private fun NewsFragment.loadedUrl() = shadowOf(requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun consentLoadsThePageAndAlwaysRedirectSkipsTheSheetNextTime() {
        AppTestSupport.savedStart(AppTestSupport.city("Москва"))
        val activity = AppTestSupport.launch()
        val news = activity.openNews()
        var sheet: ConfirmationBottomSheetFragment? = null
        idleUntil {
            sheet = news.childFragmentManager.findFragmentByTag("ConfirmationBottomSheetFragment") as ConfirmationBottomSheetFragment?
            sheet?.view != null
        }
        assertNull(news.loadedUrl())

        // The box is checked before Continue, so the click sees it set.
        sheet!!.requireView().findViewById<CheckBox>(R.id.checkboxAlwaysRedirect).isChecked = true
        sheet!!.requireView().findViewById<View>(R.id.btnContinue).performClick()
        idleUntil { news.loadedUrl() != null }
        assertEquals("https://www.bfm.ru/news", news.loadedUrl())
        // Consenting keeps the app on the news destination.
        assertEquals(R.id.newsFragment, activity.navController().currentDestination?.id)
        assertTrue(AppTestSupport.preferences.getBoolean("ALLOW_REDIRECT", false))

        // Leaves for the broadcast tab and opens news a second time, which has to decide again
        // whether to ask.
        activity.findViewById<View>(R.id.broadcastFragment).performClick()
        idleUntil { activity.navController().currentDestination?.id == R.id.broadcastFragment }
        val again = activity.openNews()
        idleUntil { again.loadedUrl() != null }
        // No sheet was added on the second visit.
        assertNull(again.childFragmentManager.findFragmentByTag("ConfirmationBottomSheetFragment"))
    }
}
