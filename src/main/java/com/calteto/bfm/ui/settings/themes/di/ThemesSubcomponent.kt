/*
 * Dagger subcomponent without modules that injects ThemesFragment; it is created through its
 * nested Builder.
 */
package com.calteto.bfm.ui.settings.themes.di

import com.calteto.bfm.ui.settings.themes.ThemesFragment
import dagger.Subcomponent

@Subcomponent(
        modules = []
)
interface ThemesSubcomponent {

    fun inject(changeThemesBottomSheetFragment: ThemesFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): ThemesSubcomponent
    }
}
