/*
 * Declares a fragment-scoped Dagger subcomponent, built with no inputs, that injects
 * PodcastSeriesDetailFragment from PodcastsSeriesDetailModule and the parent graph.
 */
package com.calteto.bfm.ui.podcasts.series_details.di

import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.ui.podcasts.series_details.PodcastSeriesDetailFragment
import dagger.Subcomponent

@PerFragment
@Subcomponent(modules = [PodcastsSeriesDetailModule::class])
interface PodcastsSeriesDetailComponent {

    fun inject(fragment: PodcastSeriesDetailFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): PodcastsSeriesDetailComponent
    }
}
