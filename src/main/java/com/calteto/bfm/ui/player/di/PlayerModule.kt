/*
 * Adds PlayerViewModel to Dagger's multibound ViewModel map, keyed by its class.
 */
package com.calteto.bfm.ui.player.di

import androidx.lifecycle.ViewModel

import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.ui.player.PlayerViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PlayerModule {

    /**
     * Binds needs no body: Dagger reuses PlayerViewModel's own binding and exposes it as
     * ViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PlayerViewModel::class)
    abstract fun bindPlayerViewModel(
        viewModel: PlayerViewModel
    ): ViewModel
}
