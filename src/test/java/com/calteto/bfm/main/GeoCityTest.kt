/*
 * Launches MainActivity under Robolectric from a saved start and checks how geolocation picks the
 * current city. Each test grants or denies coarse location, then feeds the shadow LocationManager
 * either a last known fix or a simulated update. It then waits with idleUntil for MainViewModel's
 * currentCity or a toast. The view model keeps the city chosen before geolocation in
 * notGeoSavedCity, and switching isGeoEnabled off brings that city back.
 */
package com.calteto.bfm.main

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.calteto.bfm.AppTestSupport
import com.calteto.bfm.AppTestSupport.idleUntil
import com.calteto.bfm.AppTestSupport.mainViewModel
import com.calteto.bfm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The city by geolocation, from a later start of MainActivity. */
@RunWith(RobolectricTestRunner::class)
class GeoCityTest {
    @Test
    fun aLocationNearACityMakesItCurrentAndGeoOffRestoresTheSavedOne() {
        // Moscow is the saved city, so any change of the current city can only come from the
        // location fed in below.
        val moscow = AppTestSupport.city("Москва")
        AppTestSupport.savedStart(moscow)
        // Granted before launch, unlike aDeniedPermissionLeavesTheCityAsItWas, where the
        // activity's own request is answered with a denial.
        shadowOf(AppTestSupport.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(AppTestSupport.app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A last known fix is already there at start, so no update has to be simulated. This point
        // is expected to give Санкт-Петербург.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 59.95; longitude = 30.31; accuracy = 20f
        })
        val viewModel = AppTestSupport.launch().mainViewModel()
        idleUntil { viewModel.currentCity.value?.name == "Санкт-Петербург" }
        // The city current before geolocation took over is kept aside so it can be restored.
        assertEquals(moscow, viewModel.notGeoSavedCity)

        // The assertion right after reads Moscow back with no wait, so setting this value alone
        // restores the saved city.
        viewModel.isGeoEnabled.value = false
        assertEquals(moscow, viewModel.currentCity.value)
    }

    @Test
    fun withoutALastLocationTheFirstUpdateGivesTheCityAndEndsTheUpdates() {
        AppTestSupport.savedStart(AppTestSupport.city("Москва"))
        shadowOf(AppTestSupport.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(AppTestSupport.app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val viewModel = AppTestSupport.launch().mainViewModel()
        // Simulating before a GPS listener is registered would reach no listener, so the test
        // waits for one first.
        idleUntil { locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 59.95; longitude = 30.31 })
        idleUntil { viewModel.currentCity.value?.name == "Санкт-Петербург" }
        // After the first update has given a city, no listener is left registered, so only that
        // one update is taken.
        assertTrue(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty())
    }

    @Test
    fun aDeniedPermissionLeavesTheCityAsItWas() {
        val spb = AppTestSupport.city("Санкт-Петербург")
        AppTestSupport.savedStart(spb)
        val activity = AppTestSupport.launch()
        // With no permission granted, the launch itself asked for location. Its request code and
        // permissions are echoed back here with every result denied.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // The toast shows that the denial has been handled before the state is checked.
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.title_request_broadcast) }
        assertFalse(activity.mainViewModel().isGeoEnabled.value!!)
        assertEquals(spb, activity.mainViewModel().currentCity.value)
    }
}
