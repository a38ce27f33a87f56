/*
 * Unscoped Dagger subcomponent without modules that injects CitiesBottomSheetFragment; its
 * argument-free builder means every dependency comes from the parent graph.
 */
package com.calteto.bfm.ui.about.contacts.citybottomsheet.di

import com.calteto.bfm.ui.about.contacts.citybottomsheet.CitiesBottomSheetFragment
import dagger.Subcomponent

@Subcomponent
interface CitiesSubcomponent {

    // Builder to create instances of CitiesSubcomponent
    @Subcomponent.Builder
    interface Builder {
        fun build(): CitiesSubcomponent
    }

    fun inject(changeCityBottomSheetFragment: CitiesBottomSheetFragment)
}
