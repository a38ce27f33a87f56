/*
 * Runs the network use cases against a StubServer started for each test, through the Apollo client
 * NetworkModule builds for the app. setUp sets the bfm.base.url property to the server's address
 * before NetworkModule is used, and tearDown clears it and stops the server. signIn registers a
 * device and saves its token in SessionManagerImpl, whose interceptor serves every later call. The
 * assertions compare use-case results with what the server recorded for the signed-in user.
 */
package com.calteto.bfm.network

import android.content.Context
import com.apollographql.apollo.ApolloClient
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.di.modules.NetworkModule
import com.calteto.bfm.network.sessionmanager.SessionManagerImpl
import com.calteto.bfm.network.usecase.AnalyticsUseCase
import com.calteto.bfm.network.usecase.AuthUseCase
import com.calteto.bfm.network.usecase.CityUseCase
import com.calteto.bfm.network.usecase.PodcastsUseCase
import com.calteto.bfm.network.usecase.ProgramsUseCase
import com.calteto.bfm.network.usecase.PushUseCase
import com.calteto.bfm.network.usecase.SubscribeUseCase
import com.calteto.bfm.network.usecase.SubscriptionsUseCase
import com.calteto.bfm.stub.server.StubServer
import com.calteto.bfm.ui.subscriptions.SeriesType
import com.calteto.bfm.utils.toBEFormat
import com.calteto.bfm.utils.toUTCDate
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's use cases against the GraphQL server stand-in (stubs/server), started in-process and
 * reached through NetworkModule's client with -Dbfm.base.url.
 */
@RunWith(RobolectricTestRunner::class)
class UseCasesServerTest {
    private lateinit var server: StubServer
    private lateinit var apollo: ApolloClient
    private lateinit var baseUrl: String
    /**
     * Lazy, so the application is only asked for once a test runs. The dedicated server-test file
     * holds the session's token.
     */
    private val preferences by lazy {
        RuntimeEnvironment.getApplication().getSharedPreferences("server-test", Context.MODE_PRIVATE)
    }
    /**
     * The interceptor built in setUp reads this same session, so the token signIn saves applies to
     * each call made afterwards.
     */
    private val session by lazy { SessionManagerImpl(preferences) }

    @Before
    fun setUp() {
        server = StubServer.start()
        // Set before NetworkModule is created, so the client and provideBaseUrl below get the
        // server's address.
        System.setProperty("bfm.base.url", server.baseUrl())
        val module = NetworkModule()
        apollo = module.provideApollo(
            module.provideOkHttpClient(module.provideAuthorizationIntercepter(session), module.provideLoggingInterceptor())
        )
        // Passed to the use cases that take a base URL. localProgramsAreThoseOfTheChosenCity
        // expects city logos and links to start with the server's URL.
        baseUrl = module.provideBaseUrl()
    }

    @After
    fun tearDown() {
        // Cleared so a later test does not reach this stopped server.
        System.clearProperty("bfm.base.url")
        server.stop()
    }

    /** Registers the device and keeps its token, as MainViewModel and fetchToken do; gives the username. */
    private suspend fun signIn(): String {
        val auth = AuthUseCase(apollo)
        // registerDevice gives a pair whose first value is the username. The whole pair is
        // exchanged for the token.
        val credentials = auth.registerDevice("device-1").first()
        session.saveToken(auth.getToken(credentials).first())
        return credentials.first
    }

    @Test
    fun signInGivesATokenThatAuthorizesCalls() = runBlocking {
        val log = StringBuffer()
        val logHandler = object : Handler() {
            override fun publish(record: LogRecord) { log.appendLine(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        // Attached before signIn, so the log covers every call, including registration.
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(logHandler)
        val user = signIn()
        // verifyToken's payload is read as a map, and its username must be the one just
        // registered.
        val payload = AuthUseCase(apollo).verifyToken(session.getToken()!!).first() as Map<*, *>
        assertEquals(user, payload["username"])

        PushUseCase(apollo, preferences).sendPushToken("fcm-token")
        AnalyticsUseCase(apollo).sendStatistics(42, 1, MediaType.Station)
        assertEquals("fcm-token", server.property(user, PushUseCase.PUSH_CODE))
        // The server records MediaType.Station under the name "ETHER".
        assertEquals(listOf(StubServer.Stat(42, 1, "ETHER")), server.statistics(user))
        // Removed before the final check, so a failure there leaves no handler on the process-wide
        // logger.
        Logger.getLogger(OkHttpClient::class.java.name).removeHandler(logHandler)
        // The client logs each call's headers, but not the session token
        assertTrue("Authorization" in log && session.getToken()!! !in log)
    }

    @Test
    fun subscribedSeriesReadsSubscribedAndIsInSubscriptions() = runBlocking {
        val user = signIn()
        // The series is subscribed by id 2 and type, and the call's single result must be true.
        assertTrue(SubscribeUseCase(apollo).subscribe(2, SeriesType.PodcastSeries.value).first())

        assertTrue(PodcastsUseCase(apollo, baseUrl).getSeries(2).first()!!.is_subscribed)
        assertEquals(listOf(2), SubscriptionsUseCase(apollo, baseUrl).getSubscribed().first().podcastSeries.map { it.id })
        // The server keys a subscription as type and id joined by a colon.
        assertEquals(setOf("PodcastSeries:2"), server.subscriptions(user))
    }

    @Test
    fun dateRangeGivesOnlyTheReleasesInIt() = runBlocking {
        // The range runs from 14 days ago to 7 days ago.
        val now = System.currentTimeMillis()
        val from = Date(now - TimeUnit.DAYS.toMillis(14))
        val to = Date(now - TimeUnit.DAYS.toMillis(7))
        val podcasts = PodcastsUseCase(apollo, baseUrl)

        // toBEFormat turns each bound into the string form the release query takes.
        val inRange = podcasts.getReleasesWithDate(from.toBEFormat(), to.toBEFormat()).first()
        // The expected releases come from the full list filtered on the client with inclusive
        // bounds. Ids are compared in order, so the server must keep the same order.
        val expected = podcasts.getReleases().first().filter { it.createdAt.toUTCDate()!!.time in from.time..to.time }
        // Without this, two empty lists would pass the equality check below.
        assertTrue(inRange.isNotEmpty())
        assertEquals(expected.map { it.id }, inRange.map { it.id })
    }

    @Test
    fun localProgramsAreThoseOfTheChosenCity() = runBlocking {
        // Signs in so the city choices below go out with this session's token.
        signIn()
        val cities = CityUseCase(apollo, baseUrl)
        val programs = ProgramsUseCase(apollo, baseUrl)
        val all = cities.getCities().first()
        assertTrue(all.all { it.logo.startsWith(server.baseUrl()) && it.link.startsWith(server.baseUrl()) })
        suspend fun localIn(name: String): Set<Int> {
            // The releases read right after depend on the city just copied, so these two calls
            // must keep this order.
            cities.copyCityToBackend(all.first { it.name == name }).first()
            return programs.getReleases().first().map { it.id }.toSet()
        }

        val federal = programs.getGlobalReleases().first().map { it.id }.toSet()
        // Destructuring takes the first two non-federal cities and ignores any more. With fewer
        // than two, the list's second component throws.
        val (first, second) = all.filter { !it.isFederal }.map { localIn(it.name) }
        assertTrue(first.isNotEmpty() && second.isNotEmpty())
        // The two cities' local programs share no id with each other or with the federal ones.
        assertTrue(first.intersect(second).isEmpty() && first.intersect(federal).isEmpty())
        // A federal city's own programs are the federal ones (ProgramsViewModel shows only those there).
        assertEquals(federal, localIn(all.first { it.isFederal }.name))
    }
}
