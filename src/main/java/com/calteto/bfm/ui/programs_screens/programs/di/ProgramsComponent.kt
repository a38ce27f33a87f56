/*
 * Declares a fragment-scoped subcomponent that injects ProgramsFragment and hands out the builder
 * for the filter subcomponent. Because that builder comes from here, the filter subcomponent
 * inherits this component's bindings.
 */
package com.calteto.bfm.ui.programs_screens.programs.di

import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.ui.programs_screens.programs.ProgramsFragment
import com.calteto.bfm.ui.programs_screens.programs.filter.di.ProgramsFilterComponent
import dagger.Subcomponent

@PerFragment
@Subcomponent(modules = [ProgramsModule::class])
interface ProgramsComponent {

    fun changeFilterProgramsBuilder(): ProgramsFilterComponent.Builder

    fun inject(programsFragment: ProgramsFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): ProgramsComponent
    }
}
