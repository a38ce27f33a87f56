/*
 * Produces a PodcastsViewModel for each get call by reading a PodcastsUseCase from the stored
 * Provider and passing it to newInstance, which runs the constructor.
 */
package com.calteto.bfm.ui.podcasts;

import com.calteto.bfm.network.usecase.PodcastsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastsViewModel_Factory implements Factory<PodcastsViewModel> {
  private final Provider<PodcastsUseCase> useCaseProvider;

  public PodcastsViewModel_Factory(Provider<PodcastsUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PodcastsViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  public static PodcastsViewModel_Factory create(Provider<PodcastsUseCase> useCaseProvider) {
    return new PodcastsViewModel_Factory(useCaseProvider);
  }

  /**
   * Usable on its own when a PodcastsUseCase is already available, bypassing the Provider.
   */
  public static PodcastsViewModel newInstance(PodcastsUseCase useCase) {
    return new PodcastsViewModel(useCase);
  }
}
