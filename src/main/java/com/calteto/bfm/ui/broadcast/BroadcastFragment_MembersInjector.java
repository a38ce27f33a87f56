/*
 * Sets BroadcastFragment's viewModelProviderFactory field from a Dagger Provider. injectMembers
 * pulls one factory per call and passes it to the static injectViewModelProviderFactory, which
 * performs the assignment.
 */
package com.calteto.bfm.ui.broadcast;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BroadcastFragment_MembersInjector implements MembersInjector<BroadcastFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public BroadcastFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<BroadcastFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new BroadcastFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(BroadcastFragment instance) {
    // Any earlier value in the field is replaced by the factory the provider returns for this
    // call.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(BroadcastFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // The field is written directly from this class, so it needs at least package visibility.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
