/*
 * Builds a SubscriptionsViewModel from a SubscriptionsUseCase, a PodcastsUseCase and a
 * ProgramsUseCase, each reached through a provider. get() reads every provider once per call and
 * hands the values to newInstance, which calls the constructor. create only wraps the providers,
 * so no use case is built until get() runs.
 */
package com.calteto.bfm.ui.subscriptions;

import com.calteto.bfm.network.usecase.PodcastsUseCase;
import com.calteto.bfm.network.usecase.ProgramsUseCase;
import com.calteto.bfm.network.usecase.SubscriptionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionsViewModel_Factory implements Factory<SubscriptionsViewModel> {
  /**
   * Provides the SubscriptionsUseCase that becomes the view model's first constructor argument.
   */
  private final Provider<SubscriptionsUseCase> useCaseProvider;

  private final Provider<PodcastsUseCase> podcastsUseCaseProvider;

  private final Provider<ProgramsUseCase> programsUseCaseProvider;

  public SubscriptionsViewModel_Factory(Provider<SubscriptionsUseCase> useCaseProvider,
      Provider<PodcastsUseCase> podcastsUseCaseProvider,
      Provider<ProgramsUseCase> programsUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.podcastsUseCaseProvider = podcastsUseCaseProvider;
    this.programsUseCaseProvider = programsUseCaseProvider;
  }

  @Override
  public SubscriptionsViewModel get() {
    // Every call returns a new view model. Any reuse across calls is up to the caller of get(),
    // not this class.
    return newInstance(useCaseProvider.get(), podcastsUseCaseProvider.get(), programsUseCaseProvider.get());
  }

  public static SubscriptionsViewModel_Factory create(
      Provider<SubscriptionsUseCase> useCaseProvider,
      Provider<PodcastsUseCase> podcastsUseCaseProvider,
      Provider<ProgramsUseCase> programsUseCaseProvider) {
    return new SubscriptionsViewModel_Factory(useCaseProvider, podcastsUseCaseProvider, programsUseCaseProvider);
  }

  public static SubscriptionsViewModel newInstance(SubscriptionsUseCase useCase,
      PodcastsUseCase podcastsUseCase, ProgramsUseCase programsUseCase) {
    return new SubscriptionsViewModel(useCase, podcastsUseCase, programsUseCase);
  }
}
