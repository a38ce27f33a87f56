/*
 * Adds PodcastSeriesViewModel to the Dagger ViewModel map under its @ViewModelKey. Also provides a
 * PodcastsUseCase built from the ApolloClient and base URL string that the parent graph supplies.
 */
package com.calteto.bfm.ui.podcasts.series_details.di

import androidx.lifecycle.ViewModel
import com.apollographql.apollo.ApolloClient
import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.network.usecase.PodcastsUseCase
import com.calteto.bfm.ui.podcasts.series_details.PodcastSeriesViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
abstract class PodcastsSeriesDetailModule {

    @Binds
    @IntoMap
    @ViewModelKey(PodcastSeriesViewModel::class)
    abstract fun bindPodcastsViewModel(podcastsViewModel: PodcastSeriesViewModel): ViewModel

    @Module
    companion object {

        /**
         * Scoped to the fragment subcomponent, so each component instance creates this use case
         * once and reuses it.
         */
        @PerFragment
        @Provides
        fun providePodcastsUseCase(apolloClient: ApolloClient, baseUrl: String): PodcastsUseCase {
            return PodcastsUseCase(apolloClient, baseUrl)
        }
    }
}
