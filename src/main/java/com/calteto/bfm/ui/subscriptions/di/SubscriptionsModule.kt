/*
 * Adds the podcasts and programs subscription ViewModels to Dagger's ViewModel multibinding map.
 */
package com.calteto.bfm.ui.subscriptions.di

import androidx.lifecycle.ViewModel
import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.ui.subscriptions.subscriptions_podcasts.SubscriptionsPodcastsViewModel
import com.calteto.bfm.ui.subscriptions.subscriptions_programs.SubscriptionsProgramsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SubscriptionsModule {
  /**
   * The ViewModelKey must match the parameter type, since the map entry under this key returns the
   * bound instance.
   */
  @Binds
  @IntoMap
  @ViewModelKey(SubscriptionsProgramsViewModel::class)
  abstract fun bindSubscriptionsPodcastsViewModel(viewModel: SubscriptionsProgramsViewModel): ViewModel

  @Binds
  @IntoMap
  @ViewModelKey(SubscriptionsPodcastsViewModel::class)
  abstract fun bindSubscriptionsProgramsViewModel(viewModel: SubscriptionsPodcastsViewModel): ViewModel
}
