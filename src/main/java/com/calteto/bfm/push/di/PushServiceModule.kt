/*
 * Dagger module that supplies one PushUseCase per service-scoped subcomponent, built from an
 * ApolloClient and SharedPreferences that the parent component must provide.
 */
package com.calteto.bfm.push.di

import android.content.SharedPreferences

import com.apollographql.apollo.ApolloClient
import com.calteto.bfm.di.scopes.PerService
import com.calteto.bfm.network.usecase.PushUseCase

import dagger.Module
import dagger.Provides

@Module
class PushServiceModule {

    @Provides
    @PerService
    fun providePushTokenUseCase(
        apolloClient: ApolloClient,
        sharedPreferences: SharedPreferences
    ): PushUseCase =
        PushUseCase(apolloClient, sharedPreferences)

}
