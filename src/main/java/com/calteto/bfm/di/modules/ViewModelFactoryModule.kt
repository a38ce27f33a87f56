package com.calteto.bfm.di.modules

import androidx.lifecycle.ViewModelProvider

import com.calteto.bfm.ui.base.ViewModelProviderFactory

import dagger.Binds
import dagger.Module

/**
 * This module tells Dagger to use [ViewModelProviderFactory] as the
 * [ViewModelProvider.Factory] that provides [androidx.lifecycle.ViewModel]s.
 */
@Module
abstract class ViewModelFactoryModule {

    @Binds
    abstract fun bindViewModelFactory(viewModelFactory: ViewModelProviderFactory): ViewModelProvider.Factory
}
