/*
 * Supplies PodcastsUseCase objects by calling providePodcastsUseCase on the PodcastsModule
 * companion with an ApolloClient and a base URL string. get reads both Providers and routes the
 * values through the static providePodcastsUseCase, which also rejects a null result.
 */
package com.calteto.bfm.ui.podcasts.di;

import com.apollographql.apollo.ApolloClient;
import com.calteto.bfm.network.usecase.PodcastsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastsModule_Companion_ProvidePodcastsUseCaseFactory implements Factory<PodcastsUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<String> baseUrlProvider;

  public PodcastsModule_Companion_ProvidePodcastsUseCaseFactory(
      Provider<ApolloClient> apolloClientProvider, Provider<String> baseUrlProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public PodcastsUseCase get() {
    return providePodcastsUseCase(apolloClientProvider.get(), baseUrlProvider.get());
  }

  public static PodcastsModule_Companion_ProvidePodcastsUseCaseFactory create(
      Provider<ApolloClient> apolloClientProvider, Provider<String> baseUrlProvider) {
    return new PodcastsModule_Companion_ProvidePodcastsUseCaseFactory(apolloClientProvider, baseUrlProvider);
  }

  public static PodcastsUseCase providePodcastsUseCase(ApolloClient apolloClient, String baseUrl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null use case from this path.
    return Preconditions.checkNotNullFromProvides(PodcastsModule.Companion.providePodcastsUseCase(apolloClient, baseUrl));
  }
}
