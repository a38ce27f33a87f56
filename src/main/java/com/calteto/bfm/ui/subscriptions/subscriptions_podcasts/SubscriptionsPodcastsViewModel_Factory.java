/*
 * Dagger factory for SubscriptionsPodcastsViewModel: get() takes a SubscriptionsUseCase from the
 * held provider and passes it to newInstance, which calls the constructor, so every get() returns
 * a new view model. create only wraps a provider, and newInstance builds one without any provider.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts;

import com.calteto.bfm.network.usecase.SubscriptionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionsPodcastsViewModel_Factory implements Factory<SubscriptionsPodcastsViewModel> {
  private final Provider<SubscriptionsUseCase> useCaseProvider;

  public SubscriptionsPodcastsViewModel_Factory(Provider<SubscriptionsUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SubscriptionsPodcastsViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  public static SubscriptionsPodcastsViewModel_Factory create(
      Provider<SubscriptionsUseCase> useCaseProvider) {
    return new SubscriptionsPodcastsViewModel_Factory(useCaseProvider);
  }

  public static SubscriptionsPodcastsViewModel newInstance(SubscriptionsUseCase useCase) {
    return new SubscriptionsPodcastsViewModel(useCase);
  }
}
