/*
 * Builds the shared HTTP and GraphQL clients. A SessionManager over SharedPreferences feeds the
 * authorization interceptor, which goes with the header-logging interceptor into a single
 * OkHttpClient; that client then backs an ApolloClient aimed at the GraphQL endpoint. Every
 * provider is PerApplication, so each object is made once per component. The Named qualifiers keep
 * the two interceptors apart, since the logger is bound only as a plain Interceptor.
 */
package com.calteto.bfm.di.modules

import android.content.SharedPreferences

import com.apollographql.apollo.ApolloClient
import com.google.gson.Gson
import com.calteto.bfm.di.scopes.PerApplication
import com.calteto.bfm.network.AuthorizationInterceptor
import com.calteto.bfm.network.sessionmanager.SessionManager
import com.calteto.bfm.network.sessionmanager.SessionManagerImpl

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
class NetworkModule {
    companion object {
        const val BASE_URL = "https://app.station.example"
        /** -Dbfm.base.url points the app at another server (e.g. the stand-in under stubs/server). */
        val baseUrl: String get() = System.getProperty("bfm.base.url", BASE_URL)
        /**
         * Computed on each access, so the system property is read when provideApollo first runs;
         * with no property set it gives BASE_URL plus "/graphql".
         */
        private val BASE_URL_QUERY get() = "$baseUrl/graphql"
        /**
         * Qualifier names; LOGIN_INTERCEPTOR tags the header-logging interceptor, not a login
         * step.
         */
        private const val AUTH_INTERCEPTOR = "authorizationInterceptor"
        private const val LOGIN_INTERCEPTOR = "loginInterceptor"
        /**
         * Both timeouts are in milliseconds (15 s to connect, 30 s per read) and are converted to
         * Long for OkHttp.
         */
        private const val CONNECTION_TIMEOUT = 15000
        private const val READ_TIMEOUT = 30000
    }

    @PerApplication
    @Provides
    fun provideApollo(okHttpClient: OkHttpClient): ApolloClient =
        ApolloClient.builder()
            .serverUrl(BASE_URL_QUERY)
            .okHttpClient(okHttpClient)
            .build()

    @PerApplication
    @Provides
    @Named(AUTH_INTERCEPTOR)
    fun provideAuthorizationIntercepter(sessionManager: SessionManager): AuthorizationInterceptor =
        AuthorizationInterceptor(sessionManager)

    @PerApplication
    @Provides
    fun provideSessionManager(sharedPreferences: SharedPreferences): SessionManager =
        SessionManagerImpl(sharedPreferences)

    /**
     * Application interceptors run in the order they are added, so the logger sees each request as
     * the authorization interceptor passes it on.
     */
    @PerApplication
    @Provides
    fun provideOkHttpClient(
        @Named(AUTH_INTERCEPTOR) authorizationInterceptor: AuthorizationInterceptor,
        @Named(LOGIN_INTERCEPTOR) loggingInterceptor: Interceptor
    ): OkHttpClient =
        OkHttpClient.Builder()
            .readTimeout(NetworkModule.READ_TIMEOUT.toLong(),
                TimeUnit.MILLISECONDS)
            .connectTimeout(
                NetworkModule.CONNECTION_TIMEOUT.toLong(),
                TimeUnit.MILLISECONDS
            )
            .addInterceptor(authorizationInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()

    @PerApplication
    @Provides
    fun provideGson(): Gson = Gson()

    @PerApplication
    @Provides
    @Named(LOGIN_INTERCEPTOR)
    fun provideLoggingInterceptor(): Interceptor = HttpLoggingInterceptor().apply {
        // Logs request and response lines with their headers, but no bodies and no session token.
        level = HttpLoggingInterceptor.Level.HEADERS
        redactHeader("Authorization")
    }

    /**
     * An unqualified String binding; because it is scoped, the URL is fixed at the first request
     * and later property changes are not seen.
     */
    @PerApplication
    @Provides
    fun provideBaseUrl() = baseUrl
}
