/*
 * Fragment-scoped Dagger subcomponent that injects two city fragments and declares no modules of
 * its own.
 */
package com.calteto.bfm.ui.cities.di

import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.ui.about.contacts.citybottomsheet.CitiesBottomSheetFragment
import com.calteto.bfm.ui.cities.ChooseCityFragment
import dagger.Subcomponent

@PerFragment
@Subcomponent
interface CityComponent {

  @Subcomponent.Builder
  interface Builder {
    fun build(): CityComponent
  }

  /**
   * Dagger picks the overload by the fragment's type.
   */
  fun inject(fragment: CitiesBottomSheetFragment)

  fun inject(fragment: ChooseCityFragment)

}
