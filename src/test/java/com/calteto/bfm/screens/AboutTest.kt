/*
 * Drives the About screens. openAbout starts the app with Москва saved, waits for the three cities
 * and navigates to About, and page polls until a child fragment of the current screen is resumed.
 * Lists are read from their adapters through items, and pickInSheet clicks a row of the city sheet
 * by its text. The contact tests check that a city picked there changes the contacts and city
 * label shown, not the app's current city, also after the activity is recreated while the sheet is
 * open.
 */
package com.calteto.bfm.screens

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calteto.bfm.AppTestSupport
import com.calteto.bfm.AppTestSupport.idleUntil
import com.calteto.bfm.AppTestSupport.mainViewModel
import com.calteto.bfm.AppTestSupport.navController
import com.calteto.bfm.AppTestSupport.recreated
import com.calteto.bfm.AppTestSupport.screen
import com.calteto.bfm.R
import com.calteto.bfm.data.model.AboutPageContent
import com.calteto.bfm.data.model.Contact
import com.calteto.bfm.ui.about.about_station.AboutStationFragment
import com.calteto.bfm.ui.about.contacts.ContactsFragment
import com.calteto.bfm.ui.about.contacts.citybottomsheet.CitiesBottomSheetFragment
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.main.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** About lists the server's pages; its contacts follow a city picked in the sheet. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private fun openAbout(): MainActivity {
        AppTestSupport.savedStart(AppTestSupport.city("Москва"))
        val activity = AppTestSupport.launch()
        // Navigation waits until the three cities have loaded.
        idleUntil { activity.mainViewModel().cities.value?.size == 3 }
        activity.navController().navigate(R.id.action_global_to_about)
        return activity
    }

    /**
     * Reified so that filterIsInstance can match T at run time. Each call polls afresh, so it
     * finds the new fragment after a tab switch or a recreation.
     */
    private inline fun <reified T : Fragment> MainActivity.page(): T {
        var page: T? = null
        idleUntil {
            page = screen()?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()
            page?.isResumed == true
        }
        return page!!
    }

    /**
     * The cast does not check the element type, so a wrong T fails only when an item's property is
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Fragment.items(list: Int) =
        (requireView().findViewById<RecyclerView>(list).adapter as IBaseRecyclerAdapter<T>).getItems()

    @Test
    fun listsTheServersPages() {
        val station = openAbout().page<AboutStationFragment>()
        idleUntil { station.items<AboutPageContent>(R.id.rvContent).isNotEmpty() }
        assertEquals(listOf("О станции", "Реклама", "Конфиденциальность"), station.items<AboutPageContent>(R.id.rvContent).map { it.title })
    }

    @Test
    fun contactsFollowTheCityPickedInTheSheet() {
        // Waits for the first tab's page before the contacts tab is selected.
        val activity = openAbout().apply { page<AboutStationFragment>() }
        activity.findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        val contacts = activity.page<ContactsFragment>()
        idleUntil { contacts.items<Contact>(R.id.rvContacts).isNotEmpty() }
        // Москва's contacts, in the adapter's order.
        assertEquals(listOf("Редакция", "Реклама"), contacts.items<Contact>(R.id.rvContacts).map { it.name })

        contacts.requireView().findViewById<View>(R.id.tvChangeCity).performClick()
        contacts.pickInSheet("Санкт-Петербург")
        // After the pick, the list holds only the one contact for Санкт-Петербург.
        idleUntil { contacts.items<Contact>(R.id.rvContacts).map { it.name } == listOf("Студия") }
        assertEquals("Санкт-Петербург", contacts.requireView().findViewById<TextView>(R.id.tvCity).text.toString())
        // A local choice: the app's city stays
        assertEquals("Москва", activity.mainViewModel().currentCity.value?.name)
    }

    /** Picks [city] in the cities sheet that [this] shows. */
    private fun ContactsFragment.pickInSheet(city: String) {
        var sheet: CitiesBottomSheetFragment? = null
        idleUntil {
            // Looked up by tag on each poll, since the sheet is shown asynchronously and may be a
            // new instance after a recreation.
            sheet = childFragmentManager.findFragmentByTag("CitiesBottomSheetFragment") as CitiesBottomSheetFragment?
            sheet?.view?.findViewById<RecyclerView>(R.id.rvCities)?.childCount == 3
        }
        // Rows are matched by their radio button's text, not by position, so the sheet's order
        // does not matter.
        val cities = sheet!!.requireView().findViewById<RecyclerView>(R.id.rvCities)
        (0 until cities.childCount).map { cities.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.cityRadioButton).text == city }.performClick()
    }

    @Test
    fun theCitySheetMadeAgainAfterARotationStillPicksForTheContacts() {
        val activity = openAbout().apply { page<AboutStationFragment>() }
        activity.findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        activity.page<ContactsFragment>().requireView().findViewById<View>(R.id.tvChangeCity).performClick()
        idleUntil { activity.page<ContactsFragment>().childFragmentManager.findFragmentByTag("CitiesBottomSheetFragment") != null }
        // Recreates the activity while the sheet is showing. The restored sheet must still send
        // its pick to the contacts page, which is looked up anew from the recreated activity.
        val again = activity.recreated()
        val contacts = again.page<ContactsFragment>()
        contacts.pickInSheet("Санкт-Петербург")
        idleUntil { contacts.items<Contact>(R.id.rvContacts).map { it.name } == listOf("Студия") }
        // As without rotation, the app's city stays Москва.
        assertEquals("Москва", again.mainViewModel().currentCity.value?.name)
    }
}
