/*
 * Registers SettingsViewModel in the multibound ViewModel map under its own class key, so it can
 * be looked up by that key.
 */
package com.calteto.bfm.ui.settings.di

import androidx.lifecycle.ViewModel

import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.ui.settings.SettingsViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SettingsModule {
    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    abstract fun bindSettingsViewModel(viewModel: SettingsViewModel): ViewModel
}
