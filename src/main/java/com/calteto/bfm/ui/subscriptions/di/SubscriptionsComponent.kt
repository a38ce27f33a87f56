/*
 * Dagger subcomponent under PerFragment scope that uses SubscriptionsModule bindings and injects
 * three subscription fragments; build it through Builder first.
 */
package com.calteto.bfm.ui.subscriptions.di

import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.ui.subscriptions.AllSubscriptionsFragment
import com.calteto.bfm.ui.subscriptions.subscriptions_podcasts.SubscriptionsPodcastsFragment
import com.calteto.bfm.ui.subscriptions.subscriptions_programs.SubscriptionsProgramsFragment
import dagger.Subcomponent

@PerFragment
@Subcomponent(modules = [SubscriptionsModule::class])
interface SubscriptionsComponent {
  @Subcomponent.Builder
  interface Builder {
    fun build(): SubscriptionsComponent
  }

  /**
   * Dagger resolves the inject overloads by the argument's static type, so one component instance
   * serves all three fragments.
   */
  fun inject(fragment: AllSubscriptionsFragment)

  fun inject(fragment: SubscriptionsPodcastsFragment)

  fun inject(fragment: SubscriptionsProgramsFragment)
}
