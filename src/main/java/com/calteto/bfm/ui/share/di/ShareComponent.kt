/*
 * Dagger subcomponent under PerSecondFragment scope that uses ShareModule bindings; obtain it
 * through Builder, then call inject on a ShareFragment.
 */
package com.calteto.bfm.ui.share.di

import com.calteto.bfm.di.scopes.PerSecondFragment
import com.calteto.bfm.ui.share.ShareFragment
import dagger.Subcomponent

@PerSecondFragment
@Subcomponent(modules = [ShareModule::class])
interface ShareComponent {
  @Subcomponent.Builder
  interface Builder {
    fun build(): ShareComponent
  }

  fun inject(fragment: ShareFragment)
}
