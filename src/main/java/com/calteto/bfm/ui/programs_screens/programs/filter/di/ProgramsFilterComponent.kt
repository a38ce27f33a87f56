/*
 * Dagger subcomponent, built through its Builder, that injects ProgramsFilterFragment. It declares
 * no modules or scope of its own.
 */
package com.calteto.bfm.ui.programs_screens.programs.filter.di

import com.calteto.bfm.ui.programs_screens.programs.filter.ProgramsFilterFragment

import dagger.Subcomponent

@Subcomponent
interface ProgramsFilterComponent {
    fun inject(target: ProgramsFilterFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): ProgramsFilterComponent
    }
}
