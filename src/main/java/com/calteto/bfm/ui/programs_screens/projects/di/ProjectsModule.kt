/*
 * Dagger bindings for the projects screen. The view model is contributed to a multibound map keyed
 * by its class. The use case is built from the ApolloClient and the base URL String supplied by
 * the parent graph.
 */
package com.calteto.bfm.ui.programs_screens.projects.di

import androidx.lifecycle.ViewModel

import com.apollographql.apollo.ApolloClient
import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.network.usecase.ProjectsUseCase
import com.calteto.bfm.ui.programs_screens.projects.ProjectsViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
abstract class ProjectsModule {

    /**
     * Adds ProjectsViewModel to the multibound ViewModel map under its own class key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ProjectsViewModel::class)
    abstract fun bindProjectsViewModel(projectsViewModel: ProjectsViewModel): ViewModel


    @Module
    companion object {
        @PerFragment
        @Provides
        fun provideProjectsUseCase(
            apolloClient: ApolloClient,
            baseUrl: String
        ): ProjectsUseCase = ProjectsUseCase(apolloClient, baseUrl)
    }
}
