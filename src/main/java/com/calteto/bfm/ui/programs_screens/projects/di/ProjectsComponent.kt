/*
 * Dagger subcomponent, scoped per fragment, that uses ProjectsModule to inject a ProjectsFragment.
 */
package com.calteto.bfm.ui.programs_screens.projects.di

import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.ui.programs_screens.projects.ProjectsFragment

import dagger.Subcomponent

@PerFragment
@Subcomponent(modules = [ProjectsModule::class])
interface ProjectsComponent {
    fun inject(projectsFragment: ProjectsFragment)

    @Subcomponent.Builder
    interface Builder {
        // Takes no arguments, so every binding must come from ProjectsModule or the parent
        // component.
        fun build(): ProjectsComponent
    }
}
