/*
 * Dagger subcomponent, scoped per fragment, that installs AboutModule to inject
 * AboutStationFragment and is created through its Builder.
 */
package com.calteto.bfm.ui.about.about_station.di

import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.ui.about.about_station.AboutStationFragment

import dagger.Subcomponent

@PerFragment
@Subcomponent(
    modules = [
        AboutModule::class
    ]
)
interface AboutComponent {
    fun inject(fragment: AboutStationFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): AboutComponent
    }

}
