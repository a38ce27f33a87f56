/*
 * Sets the viewModelProviderFactory field of a SettingsFragment. injectMembers takes one factory
 * from the stored provider on each call and hands it to the static setter. The setter can also be
 * called on its own when a factory is already at hand.
 */
package com.calteto.bfm.ui.settings;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public SettingsFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new SettingsFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(SettingsFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // A plain field assignment, so the field must not be private. Calling this again overwrites
    // the earlier factory.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
