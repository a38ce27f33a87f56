/*
 * Assigns the viewModelProviderFactory field of a PlayerFragment that already exists, rather than
 * building the fragment. injectMembers fetches a factory from the Provider held since construction
 * and delegates to the static setter.
 */
package com.calteto.bfm.ui.player;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public PlayerFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<PlayerFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new PlayerFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(PlayerFragment instance) {
    // The Provider is asked again on each injection, so whether fragments share one factory
    // depends on how that Provider is scoped.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(PlayerFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
