/*
 * Adds ProjectViewModel to Dagger's multibound ViewModel map under its class key, so it can be
 * looked up by that class within the PerSecondFragment scope.
 */
package com.calteto.bfm.ui.project.di

import androidx.lifecycle.ViewModel

import com.calteto.bfm.di.scopes.PerSecondFragment
import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.ui.project.ProjectViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ProjectModule {
    @PerSecondFragment
    @Binds
    @IntoMap
    @ViewModelKey(ProjectViewModel::class)
    abstract fun bindViewModel(what: ProjectViewModel): ViewModel

}
