/*
 * Injects a ViewModelProviderFactory into a CalendarFragment by writing straight to its
 * viewModelProvider field. injectMembers asks the stored provider for a value on every call and
 * passes it to the static helper, which can also be called directly with a ready factory.
 */
package com.calteto.bfm.ui.calendar;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProvider;

  public CalendarFragment_MembersInjector(Provider<ViewModelProviderFactory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CalendarFragment> create(
      Provider<ViewModelProviderFactory> viewModelProvider) {
    return new CalendarFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  public static void injectViewModelProvider(CalendarFragment instance,
      ViewModelProviderFactory viewModelProvider) {
    // This is a direct field write, so the fragment field must stay visible from this package and
    // keep this exact name.
    instance.viewModelProvider = viewModelProvider;
  }
}
