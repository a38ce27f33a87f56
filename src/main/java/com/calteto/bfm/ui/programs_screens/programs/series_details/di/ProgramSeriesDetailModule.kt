/*
 * Dagger module for the series detail screen. It registers ProgramSeriesViewModel in the ViewModel
 * map under its class key and provides one ProgramsUseCase per component, built from ApolloClient
 * and a base URL string.
 */
package com.calteto.bfm.ui.programs_screens.programs.series_details.di

import androidx.lifecycle.ViewModel

import com.apollographql.apollo.ApolloClient
import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.network.usecase.ProgramsUseCase
import com.calteto.bfm.ui.programs_screens.programs.series_details.ProgramSeriesViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
abstract class ProgramSeriesDetailModule {
    @Binds
    @IntoMap
    @ViewModelKey(ProgramSeriesViewModel::class)
    abstract fun bindPodcastsViewModel(podcastsViewModel: ProgramSeriesViewModel): ViewModel

    @Module
    companion object {
        @PerFragment
        @Provides
        fun provideProgramUseCase(
            apolloClient: ApolloClient,
            baseUrl: String,
        ) = ProgramsUseCase(apolloClient, baseUrl)
    }
}
