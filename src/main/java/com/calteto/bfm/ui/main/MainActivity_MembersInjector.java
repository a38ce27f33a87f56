/*
 * Injects a ViewModelProviderFactory into a MainActivity by assigning its viewModelProviderFactory
 * field. injectMembers resolves the stored provider on each call and hands the value to the static
 * helper. Any activity code that reads the field needs injection to have run first.
 */
package com.calteto.bfm.ui.main;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public MainActivity_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new MainActivity_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(MainActivity instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // Direct field access, so the activity field must stay visible from this package under this
    // name.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
