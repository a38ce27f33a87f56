/*
 * Supplies NewsUseCase objects to Dagger from an ApolloClient provider and a base URL string
 * provider. get() queries both each time and hands the values to newInstance, so every call
 * creates a separate NewsUseCase.
 */
package com.calteto.bfm.network.usecase;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsUseCase_Factory implements Factory<NewsUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<String> baseUrlProvider;

  public NewsUseCase_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<String> baseUrlProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public NewsUseCase get() {
    // Both providers are asked again on each call, so a provider that returns a new value each
    // time gives each NewsUseCase its own client or URL.
    return newInstance(apolloClientProvider.get(), baseUrlProvider.get());
  }

  public static NewsUseCase_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<String> baseUrlProvider) {
    return new NewsUseCase_Factory(apolloClientProvider, baseUrlProvider);
  }

  public static NewsUseCase newInstance(ApolloClient apolloClient, String baseUrl) {
    return new NewsUseCase(apolloClient, baseUrl);
  }
}
