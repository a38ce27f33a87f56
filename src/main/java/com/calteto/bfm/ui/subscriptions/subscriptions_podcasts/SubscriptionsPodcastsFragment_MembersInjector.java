/*
 * Dagger member injection for SubscriptionsPodcastsFragment. The injector keeps a Provider of
 * ViewModelProviderFactory, and injectMembers asks it for a factory. It hands that factory to
 * injectViewModelProviderFactory, which assigns the fragment's viewModelProviderFactory field
 * directly.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionsPodcastsFragment_MembersInjector implements MembersInjector<SubscriptionsPodcastsFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public SubscriptionsPodcastsFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<SubscriptionsPodcastsFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new SubscriptionsPodcastsFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(SubscriptionsPodcastsFragment instance) {
    // The provider is asked on every call, so whether fragments share one factory depends on how
    // that provider is scoped.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(SubscriptionsPodcastsFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
