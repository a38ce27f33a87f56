/*
 * Supplies PodcastsUseCase objects to Dagger from an ApolloClient provider and a base URL string
 * provider. get() reads both providers on each call and passes the values to newInstance, which
 * calls the constructor, so no PodcastsUseCase is reused between calls.
 */
package com.calteto.bfm.network.usecase;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastsUseCase_Factory implements Factory<PodcastsUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<String> baseURLProvider;

  public PodcastsUseCase_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<String> baseURLProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.baseURLProvider = baseURLProvider;
  }

  @Override
  public PodcastsUseCase get() {
    // The client is fetched before the base URL because arguments are evaluated left to right.
    return newInstance(apolloClientProvider.get(), baseURLProvider.get());
  }

  public static PodcastsUseCase_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<String> baseURLProvider) {
    return new PodcastsUseCase_Factory(apolloClientProvider, baseURLProvider);
  }

  public static PodcastsUseCase newInstance(ApolloClient apolloClient, String baseURL) {
    return new PodcastsUseCase(apolloClient, baseURL);
  }
}
