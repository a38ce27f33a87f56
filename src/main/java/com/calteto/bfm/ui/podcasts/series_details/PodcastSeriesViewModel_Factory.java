/*
 * Creates PodcastSeriesViewModel instances that need both a PodcastsUseCase and a
 * SubscribeUseCase. The two Providers are kept from construction, and get reads one value from
 * each and passes them to newInstance, which calls the constructor with the podcasts use case
 * first.
 */
package com.calteto.bfm.ui.podcasts.series_details;

import com.calteto.bfm.network.usecase.PodcastsUseCase;
import com.calteto.bfm.network.usecase.SubscribeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastSeriesViewModel_Factory implements Factory<PodcastSeriesViewModel> {
  private final Provider<PodcastsUseCase> useCaseProvider;

  private final Provider<SubscribeUseCase> subscribeUseCaseProvider;

  public PodcastSeriesViewModel_Factory(Provider<PodcastsUseCase> useCaseProvider,
      Provider<SubscribeUseCase> subscribeUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.subscribeUseCaseProvider = subscribeUseCaseProvider;
  }

  @Override
  public PodcastSeriesViewModel get() {
    // Both providers are read on every call, so each view model built here receives its own lookup
    // of the two use cases.
    return newInstance(useCaseProvider.get(), subscribeUseCaseProvider.get());
  }

  public static PodcastSeriesViewModel_Factory create(Provider<PodcastsUseCase> useCaseProvider,
      Provider<SubscribeUseCase> subscribeUseCaseProvider) {
    return new PodcastSeriesViewModel_Factory(useCaseProvider, subscribeUseCaseProvider);
  }

  public static PodcastSeriesViewModel newInstance(PodcastsUseCase useCase,
      SubscribeUseCase subscribeUseCase) {
    return new PodcastSeriesViewModel(useCase, subscribeUseCase);
  }
}
