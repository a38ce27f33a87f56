/*
 * Dagger factory for SubscriptionsProgramsViewModel: get() takes a SubscriptionsUseCase from the
 * held provider and passes it to newInstance, which calls the constructor, so every get() returns
 * a new view model. create only wraps a provider, and newInstance builds one without any provider.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs;

import com.calteto.bfm.network.usecase.SubscriptionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionsProgramsViewModel_Factory implements Factory<SubscriptionsProgramsViewModel> {
  private final Provider<SubscriptionsUseCase> useCaseProvider;

  public SubscriptionsProgramsViewModel_Factory(Provider<SubscriptionsUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SubscriptionsProgramsViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  public static SubscriptionsProgramsViewModel_Factory create(
      Provider<SubscriptionsUseCase> useCaseProvider) {
    return new SubscriptionsProgramsViewModel_Factory(useCaseProvider);
  }

  public static SubscriptionsProgramsViewModel newInstance(SubscriptionsUseCase useCase) {
    return new SubscriptionsProgramsViewModel(useCase);
  }
}
