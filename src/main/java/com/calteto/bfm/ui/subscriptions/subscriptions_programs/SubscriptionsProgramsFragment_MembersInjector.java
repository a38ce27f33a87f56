/*
 * Dagger member injection for SubscriptionsProgramsFragment. The injector keeps a Provider of
 * ViewModelProviderFactory, and injectMembers asks it for a factory. It hands that factory to
 * injectViewModelProviderFactory, which assigns the fragment's viewModelProviderFactory field
 * directly.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionsProgramsFragment_MembersInjector implements MembersInjector<SubscriptionsProgramsFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public SubscriptionsProgramsFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<SubscriptionsProgramsFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new SubscriptionsProgramsFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(SubscriptionsProgramsFragment instance) {
    // The provider is asked on every call, so whether fragments share one factory depends on how
    // that provider is scoped.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(SubscriptionsProgramsFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
