/*
 * Launches MainActivity under Robolectric against the in-process server and checks three starts: a
 * first launch that lists cities, a later launch that resumes from saved preferences, and a first
 * launch whose sign-in is refused. The tests read state from the views, from NavController's
 * current destination and from the preference keys SELECTED_CITY, IS_FIRST_LAUNCH and TOKEN.
 * cityNames gives the radio button text of each laid-out row in order.
 */
package com.calteto.bfm.main

import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calteto.bfm.AppTestSupport
import com.calteto.bfm.AppTestSupport.idleUntil
import com.calteto.bfm.AppTestSupport.mainViewModel
import com.calteto.bfm.AppTestSupport.navController
import com.calteto.bfm.R
import com.calteto.bfm.data.model.City
import com.calteto.bfm.databinding.ItemCityBinding
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's start through MainActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Only rows that are attached as children are read, so the names follow the on-screen order
     * rather than the adapter's full data.
     */
    private fun cityNames(list: RecyclerView) = (0 until list.childCount).map {
        ItemCityBinding.bind(list.getChildAt(it)).cityRadioButton.text.toString()
    }

    @Test
    fun firstLaunchListsTheServerCitiesAndChoosingOneOpensBroadcast() {
        // No city is saved here, unlike savedStart in the other tests, so the start goes to the
        // city list.
        AppTestSupport.prefs()
        val activity = AppTestSupport.launch()
        val list = activity.findViewById<RecyclerView>(R.id.rvCities)
        // The server gives three cities, so three children means the list has been filled.
        idleUntil { list.childCount == 3 }
        assertEquals(listOf("Москва", "Санкт-Петербург", "Екатеринбург"), cityNames(list))
        // Location denied once, as a device reports a first "deny" (a rationale may follow): the splash goes
        val request = shadowOf(activity).lastRequestedPermission!!
        // Marking a rationale as possible makes the denial below look like a first refusal rather
        // than a permanent one.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(request.requestedPermissions[0], true)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // The clicks below are made only after the splash is gone.
        idleUntil { activity.findViewById<View>(R.id.splash).visibility == View.GONE }

        // By the order asserted above, row 1 is Санкт-Петербург.
        list.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.btnNext).performClick()
        idleUntil { activity.navController().currentDestination?.id == R.id.broadcastFragment }
        // The chosen city is stored under SELECTED_CITY as Gson JSON of City.
        val saved = Gson().fromJson(AppTestSupport.preferences.getString("SELECTED_CITY", ""), City::class.java)
        assertEquals("Санкт-Петербург", saved.name)
        // The default is true, so only a stored false passes.
        assertFalse(AppTestSupport.preferences.getBoolean("IS_FIRST_LAUNCH", true))
    }

    @Test
    fun laterStartGoesOnWithTheSavedTokenAndCity() {
        val city = AppTestSupport.city("Екатеринбург")
        AppTestSupport.savedStart(city)
        // The token saved by savedStart, read before launch so it can be compared after the start.
        val token = AppTestSupport.preferences.getString("TOKEN", "")
        val activity = AppTestSupport.launch()
        // Waiting for the three cities ensures the start has loaded from the server before the
        // destination is checked.
        idleUntil { activity.mainViewModel().cities.value?.size == 3 }
        assertEquals(R.id.broadcastFragment, activity.navController().currentDestination?.id)
        assertEquals(city, activity.mainViewModel().currentCity.value)
        // A later start keeps the saved token rather than replacing it.
        assertEquals(token, AppTestSupport.preferences.getString("TOKEN", ""))
    }

    @Test
    fun refusedSignInLeavesTheCityScreenInItsErrorState() {
        AppTestSupport.prefs()
        // refuseSignIn changes the shared server for later tests too, so the finally block
        // switches it off again.
        AppTestSupport.useServer().refuseSignIn(true)
        try {
            val activity = AppTestSupport.launch()
            val message = activity.findViewById<TextView>(R.id.tvMessage)
            idleUntil { message.visibility == View.VISIBLE }
            assertEquals("Не удалось установить интернет соединение", message.text.toString())
            // A failed sign-in keeps the app on the city screen, which shows the
            // connection-failure text.
            assertEquals(R.id.chooseCityFragment, activity.navController().currentDestination?.id)
        } finally {
            AppTestSupport.server.refuseSignIn(false)
        }
    }
}
