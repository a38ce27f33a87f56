/*
 * Registers ShareViewModel in Dagger's ViewModel multibinding map, keyed by its class, for lookup
 * by code that reads that map.
 */
package com.calteto.bfm.ui.share.di

import androidx.lifecycle.ViewModel
import com.calteto.bfm.di.scopes.PerSecondFragment
import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.ui.share.ShareViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ShareModule {
  /**
   * Scoping this binding to PerSecondFragment makes one ShareComponent reuse a single
   * ShareViewModel instance.
   */
  @PerSecondFragment
  @ViewModelKey(ShareViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindViewModel(viewModel: ShareViewModel): ViewModel
}
