/*
 * Adds ProgramsViewModel to the Dagger ViewModel map and provides a ProgramsUseCase built from the
 * parent graph's ApolloClient and base URL string.
 */
package com.calteto.bfm.ui.programs_screens.programs.di

import androidx.lifecycle.ViewModel
import com.apollographql.apollo.ApolloClient
import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.network.usecase.ProgramsUseCase
import com.calteto.bfm.ui.programs_screens.programs.ProgramsViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
abstract class ProgramsModule {

    @Binds
    @IntoMap
    @ViewModelKey(ProgramsViewModel::class)
    abstract fun bindProgramsViewModel(viewModel: ProgramsViewModel): ViewModel

    @Module
    companion object {

        /**
         * Fragment-scoped, so each ProgramsComponent creates one use case and reuses it for every
         * injection it performs.
         */
        @PerFragment
        @Provides
        fun provideProgramsUseCase(apolloClient: ApolloClient, baseUrl: String): ProgramsUseCase {
            return ProgramsUseCase(apolloClient, baseUrl)
        }
    }
}
