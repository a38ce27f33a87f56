/*
 * Supplies the about screen's bindings: AboutViewModel goes into the ViewModel map keyed by its
 * class, and PageUseCase is built from the injected ApolloClient.
 */
package com.calteto.bfm.ui.about.about_station.di

import androidx.lifecycle.ViewModel

import com.apollographql.apollo.ApolloClient
import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.network.usecase.PageUseCase
import com.calteto.bfm.ui.about.about_station.AboutViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
abstract class AboutModule {

    @Binds
    @ViewModelKey(AboutViewModel::class)
    @IntoMap
    abstract fun bindViewModel(viewModel: AboutViewModel): ViewModel

    @Module
    companion object {
        /**
         * Unscoped, so each request gets a new PageUseCase instance.
         */
        @Provides
        fun providePagesUseCase(apolloClient: ApolloClient): PageUseCase {
            return PageUseCase(apolloClient)
        }
    }
}
