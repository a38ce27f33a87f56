/*
 * Supplies the podcasts screen's Dagger bindings: a ViewModel map entry keyed by
 * PodcastsViewModel's class, and a PodcastsUseCase built from the Apollo client.
 */
package com.calteto.bfm.ui.podcasts.di

import androidx.lifecycle.ViewModel

import com.apollographql.apollo.ApolloClient
import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.network.usecase.PodcastsUseCase
import com.calteto.bfm.ui.podcasts.PodcastsViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
abstract class PodcastsModule {

    @Binds
    @IntoMap
    @ViewModelKey(PodcastsViewModel::class)
    abstract fun bindPodcastsViewModel(podcastsViewModel: PodcastsViewModel): ViewModel

    @Module
    companion object{
        /**
         * Scoped to PerFragment, so each component instance reuses one PodcastsUseCase; baseUrl is
         * resolved as an unqualified String binding.
         */
        @PerFragment
        @Provides
        fun providePodcastsUseCase(apolloClient: ApolloClient, baseUrl: String): PodcastsUseCase =
            PodcastsUseCase(apolloClient, baseUrl)
    }
}
