/*
 * Assigns a ViewModelProviderFactory to AboutStationFragment's viewModelProviderFactory field
 * through Dagger member injection. create wraps the provider. injectMembers fetches one factory
 * per call, and the static injectViewModelProviderFactory does the plain field write.
 */
package com.calteto.bfm.ui.about.about_station;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutStationFragment_MembersInjector implements MembersInjector<AboutStationFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public AboutStationFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<AboutStationFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new AboutStationFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(AboutStationFragment instance) {
    // Each call overwrites any value already in the field with whatever the provider returns at
    // that moment.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(AboutStationFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // The field is written directly from this class, so it needs package or wider visibility.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
