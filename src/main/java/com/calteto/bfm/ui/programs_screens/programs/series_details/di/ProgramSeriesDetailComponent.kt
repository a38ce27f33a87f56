/*
 * Fragment-scoped Dagger subcomponent that injects ProgramSeriesDetailFragment. Objects provided
 * under PerFragment in ProgramSeriesDetailModule, such as ProgramsUseCase, are shared within one
 * component instance.
 */
package com.calteto.bfm.ui.programs_screens.programs.series_details.di

import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.ui.programs_screens.programs.series_details.ProgramSeriesDetailFragment

import dagger.Subcomponent

@PerFragment
@Subcomponent(
    modules = [ProgramSeriesDetailModule::class]
)
interface ProgramSeriesDetailComponent {
    fun inject(target: ProgramSeriesDetailFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): ProgramSeriesDetailComponent
    }
}
