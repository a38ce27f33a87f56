/*
 * Dagger module that adds CalendarViewModel to the ViewModel multibinding map for
 * CalendarComponent.
 */
package com.calteto.bfm.ui.calendar.di

import androidx.lifecycle.ViewModel
import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.ui.calendar.CalendarViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class CalendarModel {

  /**
   * The map key is the class, so lookups use CalendarViewModel::class.
   */
  @Binds
  @IntoMap
  @ViewModelKey(CalendarViewModel::class)
  abstract fun bindViewModel(viewmodel: CalendarViewModel): ViewModel

}
