/*
 * Hosts the app's navigation graph, bottom navigation, toolbar, splash overlay and mini player,
 * and connects them to MainViewModel. onCreate injects dependencies through the app component and
 * applies the stored theme. It then sets up navigation and subscribes to LiveData observers that
 * drive the mini player, listening statistics, the city logo and deep-link routing. Location
 * starts from the permission dispatcher, which leads to requestLocation; that passes coordinates
 * to viewModel.getGeoCity, and getOnFindGeoCity restarts the live station. Deep links are routed
 * in onNewIntent or once connectivity succeeds, and the intent data is then cleared so a link runs
 * only once.
 */
package com.calteto.bfm.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import coil.load
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.calteto.bfm.App
import com.calteto.bfm.R
import com.calteto.bfm.data.model.BroadcastMode
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.Track
import com.calteto.bfm.data.other.Status
import com.calteto.bfm.databinding.ActivityMainBinding
import com.calteto.bfm.di.modules.NetworkModule
import com.calteto.bfm.exoplayer.MusicService
import com.calteto.bfm.exoplayer.toTrack
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.main.di.MainSubComponent
import com.calteto.bfm.ui.player.PlayerFragment
import com.calteto.bfm.ui.project.ProjectFragment
import com.calteto.bfm.utils.DefaultPermissionDispatcher
import com.calteto.bfm.utils.addDivider
import com.calteto.bfm.utils.errorImage
import com.calteto.bfm.utils.getAttribute
import com.calteto.bfm.utils.isDarkTheme
import com.calteto.bfm.utils.toBEResourceLink
import com.calteto.bfm.utils.updateForTheme
import javax.inject.Inject

class MainActivity : AppCompatActivity() {
    /**
     * Filled by mainSubComponent.inject in onCreate. The viewModel delegate reads it lazily, so
     * viewModel must not be read before injection.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory
    /**
     * Marks the five bottom-tab destinations as top level, so the toolbar shows no up arrow on
     * them. Built in setupBottomNavigation and read by onSupportNavigateUp.
     */
    lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    private val viewModel: MainViewModel by viewModels { viewModelProviderFactory }
    /**
     * Built in onCreate from the application's app component with this activity, then used to
     * inject this activity.
     */
    lateinit var mainSubComponent: MainSubComponent
    /**
     * Taken from the NavHostFragment in setupBottomNavigation. Every navigate call in click
     * handlers, observers and onNewIntent assumes that setup has already run.
     */
    private lateinit var navController: NavController
    /**
     * Last track shown in the mini player. The curPlayingSong observer compares against it, so a
     * repeated emission of an equal track neither rewrites the labels nor calls subscribeOnRelease
     * again.
     */
    private var previousTrack: Track? = null
    /**
     * Created in onCreate. requestLocation uses it both for the cached last location and for an
     * update subscription that it removes again.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Asks only for coarse location. A rationale request simply asks again, and a grant goes on to
     * requestLocation. Denial and never-ask behave the same: geolocation is turned off, the same
     * toast is shown, and on first launch the splash is dismissed so it does not wait for a city.
     */
    private val permissionDispatcher = DefaultPermissionDispatcher(
        target = this,
        permissions = arrayOf(
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        onShowRationale = { req -> req.askForPermission() },
        onGrantedAction = { requestLocation() },
        onNeverAskAction = {
            if (viewModel.firstLaunch) {
                animateSplash()
            }
            viewModel.isGeoEnabled.value = false
            Toast.makeText(this, R.string.title_request_broadcast, Toast.LENGTH_SHORT).show()
        },
        onDeniedAction = {
            if (viewModel.firstLaunch) {
                animateSplash()
            }
            viewModel.isGeoEnabled.value = false
            Toast.makeText(this, R.string.title_request_broadcast, Toast.LENGTH_SHORT).show()
        }
    )

    /**
     * True only for a view intent that still carries data. Once clearDeeplink empties the data,
     * the link no longer counts as open.
     */
    private fun isDeeplinkOpen(): Boolean {
        val intent = intent
        return (intent?.action == Intent.ACTION_VIEW && intent?.data != null)
    }

    /**
     * Clears the data of the activity's own intent, which onNewIntent does not replace. A launch
     * link is therefore not routed again on a later connectivity success.
     */
    private fun clearDeeplink() {
        intent?.data = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Считываем данные из deeplink и открываем соответствующий экран
        if (intent?.data != null) {
            val deeplinkListString = intent?.data.toString().split('/')
            when (deeplinkListString.getOrNull(2)) {
                "podcast_series" -> {
                    val uri = Uri.parse("${intent?.data}")
                    if (navController.graph.hasDeepLink(uri)) navController.navigate(uri)

                }
                "program_series" -> {
                    val uri = Uri.parse("${intent?.data}")
                    if (navController.graph.hasDeepLink(uri)) navController.navigate(uri)

                }
                "podcast", "program" -> {
                    // Looks for a PlayerFragment among the nav host's current child fragments. If
                    // none is found, or checkAndPlayShowed returns null, the player screen is
                    // opened with the id and a type made by capitalizing the piece, so podcast
                    // becomes Podcast for MediaType.valueOf.
                    val player =
                        (supportFragmentManager.findFragmentById(R.id.fragNavHost)?.childFragmentManager?.fragments?.firstOrNull { it is PlayerFragment } as? PlayerFragment)
                    if (player?.checkAndPlayShowed(
                            intent?.data?.lastPathSegment?.toIntOrNull() ?: -1,
                            MediaType.valueOf(deeplinkListString[2].capitalize())
                        ) == null
                    ) {
                        navController.navigate(
                            R.id.playerFragment,
                            PlayerFragment.generateBundle(
                                intent?.data?.lastPathSegment?.toIntOrNull() ?: -1,
                                MediaType.valueOf(deeplinkListString[2].capitalize()),
                                true
                            )
                        )
                    }
                }
            }
        }
        // Runs whether or not the link matched any branch.
        clearDeeplink()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before viewModel is first read, because the viewModels delegate
        // builds it with viewModelProviderFactory.
        mainSubComponent =
            (application as App).appComponent.mainSubComponentBuilder().withActivity(this).build()
        mainSubComponent.inject(this)

        // Applied before super.onCreate and setContentView, so the theme is in place before any
        // view is inflated.
        viewModel.currentTheme.value?.let {
            this.updateForTheme(it)
        }

        viewModel.followThemeIsDark = this.isDarkTheme()

        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.mainToolbar)
        // Must run before anything that navigates, because it initializes navController and
        // appBarConfiguration.
        setupBottomNavigation()

        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(this)

        val tablayout = binding.tablayout
        tablayout.addDivider(
            getAttribute(
                R.attr.dividerTabsColor
            )
        )

        // Opens the screen that matches the type of the mini player's track. Podcasts and programs
        // open the player by media id, the station opens the broadcast screen, and other types do
        // nothing.
        binding.player.setOnClickListener {
            viewModel.curPlayingSong.value?.toTrack()?.let {
                when (it.type) {
                    MediaType.Podcast -> {
                        navController.navigate(
                            R.id.playerFragment,
                            PlayerFragment.generateBundle(
                                it.mediaId.toInt(),
                                it.type
                            )
                        )
                    }
                    MediaType.Program -> {
                        navController.navigate(
                            R.id.playerFragment,
                            PlayerFragment.generateBundle(
                                it.mediaId.toInt(),
                                it.type
                            )
                        )
                    }
                    MediaType.Station -> {
                        navController.navigate(
                            R.id.broadcastFragment
                        )
                    }
                    MediaType.SpecialProject -> {
                        navController.navigate(
                            R.id.projectFragment,
                            // a project's audio file carries its project's id as series_id
                            ProjectFragment.generateBundle(
                                it.series_id.toInt()
                            )
                        )
                    }
                    else -> {}
                }
            }
        }

        binding.ivPlayPausePlayer.setOnClickListener {
            viewModel.playerViewPlayPauseClick()
        }

        subscribeToObservers()

        // Hides the mini player and sets closePlayerTrigger before pausing. The paused state that
        // follows is then hidden by the playbackState observer instead of showing the player
        // again.
        binding.ivClosePlayer.setOnClickListener {
            hidePlayer()
            viewModel.closePlayerTrigger = true
            if (viewModel.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING) {
                viewModel.playerViewPlayPauseClick()
            }
        }


        // A first launch passes the device id to getData (an absent id becomes an empty string)
        // and opens city choice; the city or location paths later dismiss the splash. Otherwise a
        // normal start reloads cities and the subscription badge and plays the splash. A start
        // flagged as recreated, by intent extra or by the view model, hides the splash at once.
        if (viewModel.firstLaunch) {
            val androidId = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: ""
            viewModel.getData(androidId)
            navController.navigate(R.id.chooseCityFragment)
        } else {
            if (!intent.getBooleanExtra("recreated", false) && !viewModel.secondRecreated) {
                viewModel.loadCities()
                viewModel.hasNewSubscriptions()
                animateSplash()
            } else {
                binding.splash.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers a back callback tied to this activity's lifecycle on each resume; the
        // dispatcher runs the most recently added enabled callback.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Compares the destination label with two localized strings and four fixed
                    // names. Leaving any of those screens restores the toolbar and bottom bar
                    // before going up.
                    val currentFragmentName =
                        navController.currentDestination?.let { it.label }
                    if (currentFragmentName == resources.getString(R.string.main_toolbar_menu_setting) ||
                        currentFragmentName == "PodcastSeriesDetailFragment" ||
                        currentFragmentName == "ProgramSeriesDetailFragment" ||
                        currentFragmentName == "AllSubscriptionsFragment" ||
                        currentFragmentName == resources.getString(R.string.main_toolbar_menu_about) ||
                        currentFragmentName == "ProgramsFragment"
                    ) {
                        showToolbar()
                        bottomNavBarVisibility(true)
                    }
                    // navigateUp returns false when there is nothing to go up to, and then back
                    // closes the activity.
                    if (!navController.navigateUp()) {
                        finish()
                    }
                }
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /**
     * About and settings are not bottom tabs, so after navigating to them the tab selection is
     * cleared to show that no tab is current.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.about -> {
                navController.navigate(R.id.action_global_to_about)
                clearBottomNav()
                true
            }
            R.id.settings -> {
                navController.navigate(R.id.action_global_to_settings)
                clearBottomNav()
                true
            }
            else -> false
        }
    }

    fun disableToolbarArrow() {
        binding.mainToolbar.navigationIcon = null
    }

    fun showToolbar() {
        binding.mainToolbar.visibility = View.VISIBLE
        setSupportActionBar(binding.mainToolbar)
    }

    fun hideToolbar() {
        binding.mainToolbar.visibility = View.GONE
    }

    /**
     * Shows the mini player. The on-air badge appears only while isLiveMode is true and a title is
     * present.
     */
    private fun showPlayer() {
        viewModel.setPlayerViewChange()
        binding.player.run {
            visibility = View.VISIBLE
        }
        binding.radioOnAir.run {
            visibility = if (viewModel.curPlayingSong.value
                    ?.description?.title?.contains("") == true &&
                viewModel.isLiveMode.value == true
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun hidePlayer() {
        viewModel.setPlayerViewChange()
        binding.player.visibility = View.GONE
    }

    /**
     * Makes the menu group non-exclusive so every item can be unchecked, unchecks them all, then
     * restores exclusive checking. Removing the reselect listener lets a tap on the previously
     * selected tab reach the select listener and navigate, instead of being swallowed.
     */
    private fun clearBottomNav() {
        binding.fragmentMainBottomNavigation.menu.setGroupCheckable(0, true, false)
        for (i in 0 until binding.fragmentMainBottomNavigation.menu.size()) {
            binding.fragmentMainBottomNavigation.menu.getItem(i).isChecked = false
        }
        binding.fragmentMainBottomNavigation.menu.setGroupCheckable(0, true, true)
        binding.fragmentMainBottomNavigation.setOnNavigationItemReselectedListener(null)
    }

    /**
     * Puts back the no-op reselect listener that setupBottomNavigation installs, so tapping the
     * current tab again does nothing.
     */
    fun restoreBottomNav(){
        binding.fragmentMainBottomNavigation.setOnNavigationItemReselectedListener {
            // do nothing
        }
    }

    fun bottomNavBarVisibility(isVisible: Boolean) {
        binding.fragmentMainBottomNavigation.visibility =
            if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * appBarConfiguration gives top-level tabs no up action. Its fallback listener returns false,
     * so the call then falls through to the default behaviour.
     */
    override fun onSupportNavigateUp(): Boolean {
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * The view found by the binding's id must be a NavHostFragment, or the cast throws.
     */
    private fun setupBottomNavigation() {
        val navHostFragment =
            (supportFragmentManager.findFragmentById(binding.fragNavHost.id) as NavHostFragment)
        navController = navHostFragment.navController

        binding.fragmentMainBottomNavigation.setupWithNavController(navController)

        // Checks the tapped item before navigating, so it becomes highlighted even after
        // clearBottomNav left nothing checked. The return value of onNavDestinationSelected
        // decides whether the view keeps the selection.
        binding.fragmentMainBottomNavigation.setOnNavigationItemSelectedListener {
            it.isCheckable = true
            it.isChecked = true
            NavigationUI.onNavDestinationSelected(it, navController)
        }

        binding.fragmentMainBottomNavigation.setOnNavigationItemReselectedListener {
            // do nothing
        }

        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.podcastsFragment,
                R.id.programsPagerFragment,
                R.id.broadcastFragment,
                R.id.newsFragment,
                R.id.subscriptionsPagerFragment
            )
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                return@setFallbackOnNavigateUpListener false
            }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    /**
     * Runs after the permission dispatcher reports the grant. It first reads the system location
     * switch: isLocationEnabled from API 28, or the secure LOCATION_MODE setting before that. It
     * prefers the fused provider from Play services and otherwise reads LocationManager providers
     * directly. With location switched off, it turns geolocation off and dismisses the splash on
     * first launch.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        // Проверка доступен ли сервис геолокации
        val service = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Проверка включен ли геосервис
        val enabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            service.isLocationEnabled
        } else {
            val locationMode = Settings.Secure.getInt(
                contentResolver, Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            )
            locationMode != Settings.Secure.LOCATION_MODE_OFF
        }
        //Проверка работы сервисов google play на устройстве
        val availability: Int = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        // Any result other than SUCCESS takes the LocationManager path below.
        val isGooglePlayServicesAvailable = availability == ConnectionResult.SUCCESS

        if (enabled && isGooglePlayServicesAvailable) {
            // Updates every 2000 ms at balanced accuracy. They are requested only when no usable
            // last location exists.
            val locReq = LocationRequest()
                .setInterval(2000)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

            // Запрос на получение данных по обновленным геоданным (раз в две секунды)
            val locCallback: LocationCallback = object : LocationCallback() {
                override fun onLocationResult(locRes: LocationResult) {
                    // Only the first location of a non-empty result is used, and the subscription
                    // is removed right after, so getGeoCity runs once per request. If geolocation
                    // was switched off meanwhile, a non-empty result only dismisses a
                    // still-visible splash and unsubscribes. An empty result keeps the
                    // subscription.
                    if (viewModel.isGeoEnabled.value == true && locRes.locations.isNotEmpty()) {
                        locRes.locations[0].let { location ->
                            viewModel.getGeoCity(
                                location.latitude.toString(),
                                location.longitude.toString(),
                                getOnFindGeoCity()
                            )
                            // Снятие подписки после получения результата
                            fusedLocationProviderClient.removeLocationUpdates(this)
                        }
                    } else {
                        if(locRes.locations.isNotEmpty() && (binding.splash.visibility == View.VISIBLE)){
                            animateSplash()
                            fusedLocationProviderClient.removeLocationUpdates(this)
                        }
                    }
                }
            }
            // Uses a cached fix straight away when geolocation is on. A null fix, or geolocation
            // being off, falls back to live updates delivered on the calling thread's looper.
            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null && viewModel.isGeoEnabled.value == true) {
                    viewModel.getGeoCity(
                        location.latitude.toString(),
                        location.longitude.toString(),
                        getOnFindGeoCity()
                    )
                } else {
                    fusedLocationProviderClient.requestLocationUpdates(
                        locReq,
                        locCallback,
                        Looper.myLooper()
                    )
                }
            }
        } else {
            // Without Play services, the last known GPS and network fixes are tried first. Next
            // comes a 2000 ms, zero-distance update from whichever provider is enabled, GPS first.
            // If none of these is available, geolocation is turned off.
            if (enabled && !isGooglePlayServicesAvailable) {
                //Если на устройстве нет сервисов google play
                val locationGPS = service.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val locationMobile = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                var locationByGps = service.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                var locationByMobile = service.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

                val locationListener = object : LocationListener {
                    // Unsubscribes before anything else, so only the first update is used. The
                    // update is ignored when geolocation has been turned off meanwhile.
                    override fun onLocationChanged(location: Location) {
                        // Снятие подписки после получения результата
                        service.removeUpdates(this)
                        if (viewModel.isGeoEnabled.value == true) {
                            viewModel.getGeoCity(
                                location.latitude.toString(),
                                location.longitude.toString(),
                                getOnFindGeoCity()
                            )
                        }
                    }
                }

                if (locationByGps != null && locationByMobile != null) {
                    locationByGps = if (locationByGps.accuracy > locationByMobile.accuracy) {
                        locationByGps
                    } else {
                        locationByMobile
                    }
                    viewModel.getGeoCity(
                        locationByGps.latitude.toString(),
                        locationByGps.longitude.toString(),
                        getOnFindGeoCity()
                    )
                } else if (locationByGps != null) {
                    viewModel.getGeoCity(
                        locationByGps.latitude.toString(),
                        locationByGps.longitude.toString(),
                        getOnFindGeoCity()
                    )
                } else if (locationByMobile != null) {
                    viewModel.getGeoCity(
                        locationByMobile.latitude.toString(),
                        locationByMobile.longitude.toString(),
                        getOnFindGeoCity()
                    )
                } else if (locationGPS) {
                    service.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0f, locationListener)
                } else if (locationMobile) {
                    service.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 0f, locationListener)
                } else {
                    //Если не удалось получить местоположение
                    viewModel.isGeoEnabled.value = false
                    if (viewModel.firstLaunch) {
                        animateSplash()
                    }
                }
            } else {
                //Если геосервис отключен
                Toast.makeText(this, getString(R.string.enable_geo_ask), Toast.LENGTH_SHORT).show()
                // Writes false only when the value was true, so isGeoEnabled observers are not
                // notified again by a repeated false.
                if (viewModel.isGeoEnabled.value == true) {
                    viewModel.isGeoEnabled.value = false
                }
                if (viewModel.firstLaunch) {
                    animateSplash()
                }
            }
        }

    }

    /**
     * Returns the callback handed to getGeoCity. When it runs while the live broadcast is on, the
     * station is restarted in LIVE mode.
     */
    fun getOnFindGeoCity(): () -> Unit = {
        if(viewModel.isLiveBroadcast) {
            viewModel.updateStation(getString(R.string.station_title), BroadcastMode.LIVE, true)
        }
    }

    /**
     * Public entry to the permission flow; a grant ends in requestLocation.
     */
    fun requestLocationPermissions() {
        permissionDispatcher.executeWithCheck(this)
    }

    /**
     * Slides the splash out after a 1500 ms start offset over 1500 ms, so it is gone about 3000 ms
     * after the call. When the animation ends, the splash is hidden and the status bar takes the
     * background colour of the current theme. Many paths can call this; each call starts the
     * animation on the same view again.
     */
    fun animateSplash() {
        val listener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.splash.visibility = View.GONE
                window?.statusBarColor = getColor(
                    if (isDarkTheme()) R.color.background_dark else R.color.background_light
                )
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        }
        AnimationUtils.loadAnimation(this, R.anim.slide_exit).also { hyperspaceJumpAnimation ->
            hyperspaceJumpAnimation.duration = 1500L
            hyperspaceJumpAnimation.startOffset = 1500L
            hyperspaceJumpAnimation.setAnimationListener(listener)
            binding.splash.startAnimation(hyperspaceJumpAnimation)
        }
    }

    private fun subscribeToObservers() {
        // Errors are told apart only by exact equality of the message with the location-failure
        // text. That case also turns geolocation off and, on first launch, dismisses the splash.
        // Every other error shows the connection-failure toast.
        viewModel.state.observe(this) { state ->
            when (state) {
                is State.Error -> {
                    if ("Не удалось установить местоположение" == state.message) {
                        Toast.makeText(
                            this,
                            "Не удалось установить местоположение",
                            Toast.LENGTH_SHORT
                        ).show()
                        viewModel.isGeoEnabled.value = false
                        if (viewModel.firstLaunch) {
                            animateSplash()
                        }
                    } else {
                        Toast.makeText(
                            this,
                            "Не удалось установить интернет соединение",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }

        // After the first launch, switching geolocation on starts the permission check, which
        // leads to requestLocation. Switching it off restores notGeoSavedCity as the current city
        // when the two differ. A null saved city keeps the current one, but the write still
        // notifies currentCity observers.
        viewModel.isGeoEnabled.observe(this) { isEnabled ->
            if (!viewModel.firstLaunch) {
                when (isEnabled) {
                    true -> {
                        permissionDispatcher.executeWithCheck(this)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            if (!isEnabled && viewModel.notGeoSavedCity != viewModel.currentCity.value) {
                viewModel.currentCity.value = viewModel.notGeoSavedCity ?: viewModel.currentCity.value
            }
        }

        // On first launch with geolocation on, the first non-null city ends the splash.
        viewModel.currentCity.observe(this) { city ->
            if (city != null &&
                viewModel.firstLaunch &&
                viewModel.isGeoEnabled.value == true) {
                    animateSplash()
                }
            // For the station, the city name becomes the player subtitle, and the recreated extra
            // and the secondRecreated flag decide whether the station restarts. With the extra set
            // and the flag clear, the flag is set and the extra cleared without a restart. The
            // next emission clears the flag, again without a restart. Only with both clear is the
            // live station restarted.
            if (city != null &&
                viewModel.curPlayingSong.value?.toTrack()?.type == MediaType.Station) {
                binding.playerDescription.text = city.name
                val intentIsRecreated = intent.getBooleanExtra("recreated", false)
                if (!viewModel.secondRecreated && intentIsRecreated) {
                    viewModel.secondRecreated = true
                    intent.putExtra("recreated", false)
                } else if (viewModel.secondRecreated) {
                    viewModel.secondRecreated = false
                } else if (!viewModel.secondRecreated && !intentIsRecreated) {
                    viewModel.updateStation(
                        getString(R.string.station_title),
                        BroadcastMode.LIVE,
                        true
                    )
                }
            }
            // Every non-null city is passed to copyCityToBackend. Its logo for the current theme
            // is loaded into the splash only when that string is non-empty, with the bundled
            // splash logo as placeholder and no crossfade.
            city?.let { myCurrentCity ->
                viewModel.copyCityToBackend(myCurrentCity)
                if ((if (isDarkTheme()) myCurrentCity.logo_dark.length > 0 else myCurrentCity.logo.length > 0)) {
                    binding.ivSplashLogo.load(
                        if (isDarkTheme()) {
                            myCurrentCity.logo_dark.toBEResourceLink(NetworkModule.baseUrl)
                        } else {
                            myCurrentCity.logo.toBEResourceLink(NetworkModule.baseUrl)
                        }
                    ) {
                        placeholder(R.drawable.splash_logo)
                        errorImage(this@MainActivity)
                        crossfade(false)
                    }
                }
            }
        }

        // Null songs are ignored, and a song equal to previousTrack leaves the labels alone. A
        // station shows a fixed title and the city name, shows the on-air badge only during the
        // live broadcast, and hides the seek bar. Other media show the series and episode titles,
        // and an unviewed track is passed to subscribeOnRelease.
        viewModel.curPlayingSong.observe(this) {
            if (it == null) return@observe
            val newSong = it.toTrack()
            if (previousTrack != newSong) {
                previousTrack = newSong
                if (newSong?.type == MediaType.Station) {
                    binding.playerTitle.text = "Эфир радиостанции"
                    binding.playerDescription.text = viewModel.currentCity.value?.name ?: ""
                    binding.radioOnAir.run {
                        visibility =
                            if (viewModel.isLiveBroadcast) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                    binding.playerSeekBar.run {
                        visibility = View.INVISIBLE
                    }
                } else {
                    binding.playerTitle.text = newSong?.series_title
                    binding.playerDescription.text = newSong?.title
                    binding.radioOnAir.visibility = View.GONE
                    if (newSong != null && !newSong.is_view) {
                        val track = newSong
                        viewModel.subscribeOnRelease(track)
                    }
                }
            }
        }

        // Shared with the playbackState observer below. isPauseAction starts true, so a paused
        // state seen before any playback sends no statistics.
        var isPauseAction = true
        var time = System.currentTimeMillis()
        // Shows the player only when playback is playing or buffering and the view model does not
        // ask to hide it. Any other combination, including a null state, hides it.
        viewModel.isHidePlayer.observe(this) {
            if (viewModel.playbackState.value != null &&
                (
                        viewModel.playbackState.value!!.state == PlaybackStateCompat.STATE_PLAYING ||
                                viewModel.playbackState.value!!.state == PlaybackStateCompat.STATE_BUFFERING
                        ) &&
                !it
            ) {
                showPlayer()
            } else {
                hidePlayer()
            }
        }
        // The player is shown for playing or buffering, or for paused with the pause action
        // offered and no close pending, but only when isHidePlayer is false. A null isHidePlayer
        // hides it, as does everything else. A pending close is consumed after one emission.
        viewModel.playbackState.observe(this) {
            binding.ivPlayPausePlayer.setImageResource(
                if (it?.state == PlaybackStateCompat.STATE_PLAYING || it?.state == PlaybackStateCompat.STATE_BUFFERING) {
                    R.drawable.ic_pause_player
                } else {
                    R.drawable.ic_play_player
                }
            )

            if ((it?.state == PlaybackStateCompat.STATE_PLAYING || it?.state == PlaybackStateCompat.STATE_BUFFERING) ||
                (
                        (it?.actions ?: 0L) and PlaybackStateCompat.ACTION_PAUSE != 0L &&
                                it?.state == PlaybackStateCompat.STATE_PAUSED &&
                                !viewModel.closePlayerTrigger
                        )
            ) {
                if (viewModel.isHidePlayer.value == false) {
                    showPlayer()
                } else {
                    hidePlayer()
                }
            } else {
                hidePlayer()
            }

            if (viewModel.closePlayerTrigger) {
                viewModel.closePlayerTrigger = false
            }

            // A null state resets the seek bar to 0.
            binding.playerSeekBar.progress = it?.position?.toInt() ?: 0

            // A paused state that still offers the pause action sends one statistics record, then
            // sets isPauseAction. Further paused emissions are ignored until playing or buffering
            // clears the flag. The station reports under newId (or -1) and the other types under
            // the media id (or 0).
            if (it != null &&
                (it.actions and PlaybackStateCompat.ACTION_PAUSE) != 0L &&
                it.state == PlaybackStateCompat.STATE_PAUSED
            ) {
                if (!isPauseAction) {
                    when (viewModel.curPlayingSong.value?.toTrack()?.type) {
                        MediaType.Station -> {
                            val stateToNumber = if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                                val timeDelta = SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                                (it.position + (timeDelta * it.playbackSpeed)).toLong()
                            } else {
                                it.position
                            }
                            viewModel.sendStatistics(
                                stateToNumber,
                                viewModel.newId.value ?: -1,
                                MediaType.Station
                            )
                        }
                        MediaType.Podcast -> {
                            val stateToNumber = if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                                val timeDelta = SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                                (it.position + (timeDelta * it.playbackSpeed)).toLong()
                            } else {
                                it.position
                            }
                            viewModel.sendStatistics(
                                stateToNumber,
                                viewModel.curPlayingSong.value?.description?.mediaId?.toInt() ?: 0,
                                MediaType.Podcast,
                            )
                        }
                        MediaType.Program -> {
                            val stateToNumber = if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                                val timeDelta = SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                                (it.position + (timeDelta * it.playbackSpeed)).toLong()
                            } else {
                                it.position
                            }
                            viewModel.sendStatistics(
                                stateToNumber,
                                viewModel.curPlayingSong.value?.description?.mediaId?.toInt() ?: 0,
                                MediaType.Program
                            )
                        }
                        MediaType.SpecialProject -> {
                            val stateToNumber = if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                                val timeDelta = SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                                (it.position + (timeDelta * it.playbackSpeed)).toLong()
                            } else {
                                it.position
                            }
                            viewModel.sendStatistics(
                                stateToNumber,
                                viewModel.curPlayingSong.value?.description?.mediaId?.toInt() ?: 0,
                                MediaType.SpecialProject
                            )
                        }
                        else -> {
                            // do nothing
                        }
                    }
                    // one statistics record a pause, whatever was playing
                    isPauseAction = true
                }
            } else if (it?.state == PlaybackStateCompat.STATE_PLAYING || it?.state == PlaybackStateCompat.STATE_BUFFERING) {
                time = System.currentTimeMillis()
                isPauseAction = false
            }
        }
        // Each connectivity event is handled only once. On success, the live station restarts when
        // the live broadcast is on, a city is known and no deep link is pending. A pending launch
        // link uses the same slash-index rule as onNewIntent, but podcast or program links always
        // open the player screen. The link is then cleared.
        viewModel.isConnected.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { result ->
                when (result.status) {
                    Status.SUCCESS -> {
                        if(viewModel.isLiveBroadcast &&
                            viewModel.currentCity.value != null &&
                            !isDeeplinkOpen()) {
                            viewModel.updateStation(
                                getString(R.string.station_title),
                                BroadcastMode.LIVE,
                                true,
                                true
                            )
                        }
                        if (isDeeplinkOpen()) {
                            if (intent.data != null) {
                                val deeplinkList = intent.data.toString().split('/')
                                when (deeplinkList.getOrNull(2)) {
                                    "podcast_series" -> {
                                        val uri = Uri.parse("${intent.data}")
                                        if (navController.graph.hasDeepLink(uri)) navController.navigate(uri)
                                    }
                                    "program_series" -> {
                                        val uri = Uri.parse("${intent.data}")
                                        if (navController.graph.hasDeepLink(uri)) navController.navigate(uri)
                                    }
                                    "podcast", "program" -> {
                                        navController.navigate(
                                            R.id.playerFragment,
                                            PlayerFragment.generateBundle(
                                                intent.data?.lastPathSegment?.toIntOrNull() ?: -1,
                                                MediaType.valueOf(deeplinkList[2].capitalize()),
                                                true
                                            )
                                        )
                                    }
                                }
                            }
                            clearDeeplink()
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }

        // The subscriptions tab badge is created on first use and shown or hidden on each
        // emission.
        viewModel.hasNewSubscriptions.observe(this) { isVisible ->
            binding.fragmentMainBottomNavigation.getOrCreateBadge(R.id.subscriptionsPagerFragment)
                .apply {
                    backgroundColor = getColor(R.color.accent)
                    setVisible(isVisible)
                }
        }

        // Position and duration keep the mini player's seek bar in step, with both values
        // truncated to Int.
        viewModel.curPlayingPosition.observe(this) {
            binding.playerSeekBar.progress = it.toInt()
        }

        viewModel.curSongDuration.observe(this) {
            binding.playerSeekBar.max = it.toInt()
        }

        // Consumes network error events so they count as handled; no branch takes any action.
        viewModel.networkError.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { result ->
                when (result.status) {
                    Status.ERROR -> {
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * Sends MusicService an intent with the STOP extra as the activity is destroyed. startService
     * delivers it to the running service, or starts the service first.
     */
    override fun onDestroy() {
        applicationContext.startService(Intent(this, MusicService::class.java).apply {
            putExtra("STOP", true)
        })
        super.onDestroy()
    }
}
