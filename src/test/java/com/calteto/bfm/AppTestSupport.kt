package com.calteto.bfm

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.apollographql.apollo.ApolloClient
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media.MediaBrowserServiceCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.calteto.bfm.data.model.City
import com.calteto.bfm.di.modules.NetworkModule
import com.calteto.bfm.di.modules.SharedPreferencesModule
import com.calteto.bfm.exoplayer.MusicService
import com.calteto.bfm.network.sessionmanager.SessionManagerImpl
import com.calteto.bfm.network.usecase.AuthUseCase
import com.calteto.bfm.network.usecase.CityUseCase
import com.calteto.bfm.stub.server.StubServer
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.main.MainViewModel
import com.google.gson.Gson
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as its host does, against the GraphQL server stand-in (stubs/server) run in-process.
 * Typical test: `prefs(...)` (optional), `val activity = launch()`, `idleUntil { ... }`.
 */
object AppTestSupport {
    /** The ANDROID_ID the app signs in with, so the server's user is this name. */
    const val DEVICE_ID = "robolectric-device"

    /** One server for the whole run (per Robolectric sandbox). */
    val server: StubServer by lazy { StubServer.start() }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** The app's own preferences file (SharedPreferencesModule). */
    val preferences: SharedPreferences
        get() = app.getSharedPreferences(SharedPreferencesModule.NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)

    /** Points the app at the server; call before anything builds the app's network client. */
    fun useServer(): StubServer = server.also { System.setProperty("bfm.base.url", it.baseUrl()) }

    /** Clears the app's preferences and writes [values] (Boolean, String, Int, Long; a City goes in as its Gson JSON). */
    fun prefs(vararg values: Pair<String, Any>) {
        val editor = preferences.edit().clear()
        for ((key, value) in values) when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is City -> editor.putString(key, Gson().toJson(value))
            else -> editor.putString(key, value.toString())
        }
        editor.commit()
    }

    /** Signs [deviceId] in on the server (as MainViewModel does) and gives the token the app would save. */
    fun signIn(deviceId: String = DEVICE_ID): String = runBlocking {
        val auth = AuthUseCase(anonymousClient())
        auth.getToken(auth.registerDevice(deviceId).first()).first()
    }

    /** The server's cities as the app maps them, by name. */
    fun city(name: String): City = runBlocking {
        CityUseCase(anonymousClient(), NetworkModule.baseUrl).getCities().first().first { it.name == name }
    }

    /** The app's network client (NetworkModule) with no token, for setting the server up. */
    private fun anonymousClient(): ApolloClient {
        useServer()
        val module = NetworkModule()
        val noSession = SessionManagerImpl(app.getSharedPreferences("test-no-session", Context.MODE_PRIVATE))
        return module.provideApollo(
            module.provideOkHttpClient(module.provideAuthorizationIntercepter(noSession), module.provideLoggingInterceptor()))
    }

    /** Prefs for a later start: signed in as DEVICE_ID, [city] chosen, first launch over. */
    fun savedStart(city: City, vararg more: Pair<String, Any>) =
        prefs("TOKEN" to signIn(), "USER_NAME" to DEVICE_ID, "SELECTED_CITY" to city, "IS_FIRST_LAUNCH" to false, *more)

    /** Builds MainActivity through the manifest's App (with [intent], if any) and runs it to RESUMED, against the server. */
    fun launch(intent: Intent? = null): MainActivity {
        useServer()
        installProviders()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        bindMusicService()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * A device installs the manifest's content providers (FirebaseInitProvider: FirebaseApp from the
     * app's local configuration) as the process starts; Robolectric only when one is first resolved.
     */
    fun installProviders() {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            app.contentResolver.acquireContentProviderClient(it.authority)?.close()
        }
    }

    /** The MusicService that [bindMusicService] made last. */
    lateinit var musicService: MusicService
        private set

    /**
     * Robolectric creates and binds no service by itself: MusicService is created here and handed
     * to whoever binds it (MusicServiceConnection's media browser).
     */
    fun bindMusicService(): MusicService = Robolectric.buildService(MusicService::class.java).create().get().also {
        musicService = it
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), it.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
    }

    /**
     * Runs the main looper (its clock moving with real time) until [condition] holds; the app's
     * network calls answer on OkHttp's threads. Fails after [timeoutMs].
     */
    fun idleUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    /** Recreates the activity as the system does after a rotation; gives the new one once it is resumed. */
    fun MainActivity.recreated(): MainActivity {
        recreate()
        var again: MainActivity? = null
        idleUntil {
            again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull() as MainActivity?
            again != null && again !== this
        }
        return again!!
    }

    fun MainActivity.mainViewModel(): MainViewModel =
        ViewModelProvider(this, viewModelProviderFactory)[MainViewModel::class.java]

    /** The nav host's current screen. */
    fun MainActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragNavHost)!!.childFragmentManager.primaryNavigationFragment

    fun MainActivity.navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.fragNavHost) as NavHostFragment).navController
}
