/*
 * Injects a ViewModelProviderFactory into a ChooseCityFragment's viewModelProviderFactory field.
 * injectMembers pulls a value from the stored provider each time it runs and delegates to the
 * static helper. The fragment therefore has no factory from this class until injection has
 * happened.
 */
package com.calteto.bfm.ui.cities;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseCityFragment_MembersInjector implements MembersInjector<ChooseCityFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public ChooseCityFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<ChooseCityFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new ChooseCityFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(ChooseCityFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(ChooseCityFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // This assigns the field directly, so renaming the field or making it private breaks this
    // line.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
