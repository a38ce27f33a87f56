/*
 * Dagger subcomponent, scoped PerSecondFragment, that injects a ProjectFragment with bindings from
 * ProjectModule; its Builder takes no arguments.
 */
package com.calteto.bfm.ui.project.di

import com.calteto.bfm.di.scopes.PerSecondFragment
import com.calteto.bfm.ui.project.ProjectFragment

import dagger.Subcomponent

@PerSecondFragment
@Subcomponent(modules = [ProjectModule::class])
interface ProjectComponent {
    fun inject(what: ProjectFragment)

    @Subcomponent.Builder
    interface Builder{
        fun build(): ProjectComponent
    }
}
