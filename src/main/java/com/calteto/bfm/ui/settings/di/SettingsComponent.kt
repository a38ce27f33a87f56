/*
 * Declares the fragment-scoped Dagger subcomponent for the settings screen: its builder takes the
 * SettingsFragment instance, and the component injects that fragment and hands out builders for
 * the city and theme child subcomponents.
 */
package com.calteto.bfm.ui.settings.di

import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.ui.about.contacts.citybottomsheet.di.CitiesSubcomponent
import com.calteto.bfm.ui.settings.SettingsFragment
import com.calteto.bfm.ui.settings.themes.di.ThemesSubcomponent

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [SettingsModule::class])
@PerFragment
interface SettingsComponent {
    @Subcomponent.Builder
    interface Builder {
        fun build(): SettingsComponent

        @BindsInstance
        fun withSettings(fragment: SettingsFragment): Builder
    }

    fun inject(fragment: SettingsFragment)
    fun changeCitySubcomponentBuilder(): CitiesSubcomponent.Builder
    fun changeThemesSubcomponentBuilder(): ThemesSubcomponent.Builder
}
