/*
 * Creates BroadcastViewModel instances for Dagger by passing the NewsUseCase from its provider to
 * the constructor.
 */
package com.calteto.bfm.ui.broadcast;

import com.calteto.bfm.network.usecase.NewsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastViewModel_Factory implements Factory<BroadcastViewModel> {
  private final Provider<NewsUseCase> useCaseProvider;

  public BroadcastViewModel_Factory(Provider<NewsUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BroadcastViewModel get() {
    // Every get() yields a new BroadcastViewModel. The static newInstance builds one from a
    // NewsUseCase the caller already has.
    return newInstance(useCaseProvider.get());
  }

  public static BroadcastViewModel_Factory create(Provider<NewsUseCase> useCaseProvider) {
    return new BroadcastViewModel_Factory(useCaseProvider);
  }

  public static BroadcastViewModel newInstance(NewsUseCase useCase) {
    return new BroadcastViewModel(useCase);
  }
}
