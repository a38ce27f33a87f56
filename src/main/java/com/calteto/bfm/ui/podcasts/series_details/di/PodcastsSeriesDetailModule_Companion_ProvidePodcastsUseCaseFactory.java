/*
 * Builds a PodcastsUseCase for dependency injection by taking an ApolloClient and a base URL
 * string from two providers and passing them to the companion provider method of
 * PodcastsSeriesDetailModule. The instance get() and the static providePodcastsUseCase follow the
 * same path, so the injector can either keep a factory made by create or call the static method
 * with values it already holds.
 */
package com.calteto.bfm.ui.podcasts.series_details.di;

import com.apollographql.apollo.ApolloClient;
import com.calteto.bfm.network.usecase.PodcastsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastsSeriesDetailModule_Companion_ProvidePodcastsUseCaseFactory implements Factory<PodcastsUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<String> baseUrlProvider;

  public PodcastsSeriesDetailModule_Companion_ProvidePodcastsUseCaseFactory(
      Provider<ApolloClient> apolloClientProvider, Provider<String> baseUrlProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public PodcastsUseCase get() {
    // Both providers are asked again on every call, so each get() hands over whatever those
    // providers return at that moment.
    return providePodcastsUseCase(apolloClientProvider.get(), baseUrlProvider.get());
  }

  public static PodcastsSeriesDetailModule_Companion_ProvidePodcastsUseCaseFactory create(
      Provider<ApolloClient> apolloClientProvider, Provider<String> baseUrlProvider) {
    return new PodcastsSeriesDetailModule_Companion_ProvidePodcastsUseCaseFactory(apolloClientProvider, baseUrlProvider);
  }

  /**
   * Dagger's null check throws a NullPointerException if the module method returns null, so a null
   * use case never reaches a caller.
   */
  public static PodcastsUseCase providePodcastsUseCase(ApolloClient apolloClient, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(PodcastsSeriesDetailModule.Companion.providePodcastsUseCase(apolloClient, baseUrl));
  }
}
