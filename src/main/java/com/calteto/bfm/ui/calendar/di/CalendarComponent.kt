/*
 * Fragment-scoped Dagger subcomponent that injects CalendarFragment and installs CalendarModel's
 * view model binding.
 */
package com.calteto.bfm.ui.calendar.di

import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.ui.calendar.CalendarFragment
import dagger.Subcomponent

@PerFragment
@Subcomponent (modules = [CalendarModel::class])
interface CalendarComponent {

  @Subcomponent.Builder
  interface Builder {
    fun build(): CalendarComponent
  }

  fun inject(fragment: CalendarFragment)

}
