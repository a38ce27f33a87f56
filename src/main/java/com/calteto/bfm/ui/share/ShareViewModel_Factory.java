/*
 * Builds a ShareViewModel from three use cases and a base URL string, each held behind its own
 * provider. get() pulls one value from every provider and passes them to newInstance, which
 * forwards them to the constructor in the same order. The static create and newInstance let
 * callers either wrap providers or supply ready values.
 */
package com.calteto.bfm.ui.share;

import com.calteto.bfm.network.usecase.PodcastsUseCase;
import com.calteto.bfm.network.usecase.ProgramsUseCase;
import com.calteto.bfm.network.usecase.SubscribeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareViewModel_Factory implements Factory<ShareViewModel> {
  private final Provider<SubscribeUseCase> subscribeUseCaseProvider;

  private final Provider<PodcastsUseCase> podcastsUseCaseProvider;

  private final Provider<ProgramsUseCase> programsUseCaseProvider;

  /**
   * Supplies the base URL string passed to the view model as its last constructor argument.
   */
  private final Provider<String> baseURLProvider;

  public ShareViewModel_Factory(Provider<SubscribeUseCase> subscribeUseCaseProvider,
      Provider<PodcastsUseCase> podcastsUseCaseProvider,
      Provider<ProgramsUseCase> programsUseCaseProvider, Provider<String> baseURLProvider) {
    this.subscribeUseCaseProvider = subscribeUseCaseProvider;
    this.podcastsUseCaseProvider = podcastsUseCaseProvider;
    this.programsUseCaseProvider = programsUseCaseProvider;
    this.baseURLProvider = baseURLProvider;
  }

  @Override
  public ShareViewModel get() {
    // The order follows the constructor: subscribe, podcasts, programs, then the URL. Every
    // provider is read on each call, so a new view model is built each time.
    return newInstance(subscribeUseCaseProvider.get(), podcastsUseCaseProvider.get(), programsUseCaseProvider.get(), baseURLProvider.get());
  }

  public static ShareViewModel_Factory create(Provider<SubscribeUseCase> subscribeUseCaseProvider,
      Provider<PodcastsUseCase> podcastsUseCaseProvider,
      Provider<ProgramsUseCase> programsUseCaseProvider, Provider<String> baseURLProvider) {
    return new ShareViewModel_Factory(subscribeUseCaseProvider, podcastsUseCaseProvider, programsUseCaseProvider, baseURLProvider);
  }

  public static ShareViewModel newInstance(SubscribeUseCase subscribeUseCase,
      PodcastsUseCase podcastsUseCase, ProgramsUseCase programsUseCase, String baseURL) {
    // Because the three use cases have distinct types and there is only one String, passing
    // arguments in the wrong order would fail to compile.
    return new ShareViewModel(subscribeUseCase, podcastsUseCase, programsUseCase, baseURL);
  }
}
