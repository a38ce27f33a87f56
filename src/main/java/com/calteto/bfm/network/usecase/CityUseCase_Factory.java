/*
 * Supplies CityUseCase objects to Dagger from two providers, one for the ApolloClient and one for
 * a base URL string. get() reads both on every call and passes them to newInstance, which builds a
 * new CityUseCase each time.
 */
package com.calteto.bfm.network.usecase;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityUseCase_Factory implements Factory<CityUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<String> baseUrlProvider;

  public CityUseCase_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<String> baseUrlProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public CityUseCase get() {
    // Java evaluates arguments left to right, so the client provider is queried before the base
    // URL provider.
    return newInstance(apolloClientProvider.get(), baseUrlProvider.get());
  }

  public static CityUseCase_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<String> baseUrlProvider) {
    return new CityUseCase_Factory(apolloClientProvider, baseUrlProvider);
  }

  public static CityUseCase newInstance(ApolloClient apolloClient, String baseUrl) {
    return new CityUseCase(apolloClient, baseUrl);
  }
}
