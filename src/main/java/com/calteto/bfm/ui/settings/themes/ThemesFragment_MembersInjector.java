/*
 * Sets the viewModelProviderFactory field of a ThemesFragment from a stored provider.
 * injectMembers asks the provider for one factory and passes it to the static setter. The setter
 * is public, so a factory can also be assigned without going through a provider.
 */
package com.calteto.bfm.ui.settings.themes;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemesFragment_MembersInjector implements MembersInjector<ThemesFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public ThemesFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<ThemesFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new ThemesFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(ThemesFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(ThemesFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // Direct assignment to the fragment's field, so that field must be visible from this package.
    // The last value written wins.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
