/*
 * Dagger subcomponent with a fragment-scoped lifetime, created through its Builder, that injects
 * the podcasts module's bindings into PodcastsFragment.
 */
package com.calteto.bfm.ui.podcasts.di

import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.ui.podcasts.PodcastsFragment

import dagger.Subcomponent

@PerFragment
@Subcomponent(modules = [PodcastsModule::class])
interface PodcastsComponent {
    fun inject(podcastsFragment: PodcastsFragment)

    @Subcomponent.Builder
    interface Builder{
        fun build(): PodcastsComponent
    }
}
