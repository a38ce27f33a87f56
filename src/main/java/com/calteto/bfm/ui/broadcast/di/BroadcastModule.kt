/*
 * Adds BroadcastViewModel to Dagger's multibound map of ViewModels, keyed by its class, so that
 * whatever reads that map can create one for the broadcast screen.
 */
package com.calteto.bfm.ui.broadcast.di

import androidx.lifecycle.ViewModel
import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.ui.broadcast.BroadcastViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class BroadcastModule {
    @Binds
    @IntoMap
    @ViewModelKey(BroadcastViewModel::class)
    abstract fun bindViewModel(viewModel: BroadcastViewModel): ViewModel
}
