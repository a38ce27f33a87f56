/*
 * Supplies ProgramsUseCase objects to Dagger using an ApolloClient provider and a base URL string
 * provider. On every get() both providers are queried and their values go to newInstance, which
 * calls the constructor, producing a new ProgramsUseCase each time.
 */
package com.calteto.bfm.network.usecase;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramsUseCase_Factory implements Factory<ProgramsUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<String> baseURLProvider;

  public ProgramsUseCase_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<String> baseURLProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.baseURLProvider = baseURLProvider;
  }

  @Override
  public ProgramsUseCase get() {
    return newInstance(apolloClientProvider.get(), baseURLProvider.get());
  }

  public static ProgramsUseCase_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<String> baseURLProvider) {
    return new ProgramsUseCase_Factory(apolloClientProvider, baseURLProvider);
  }

  /**
   * Takes ready values in client-then-URL order, so a caller can build the use case without
   * providers.
   */
  public static ProgramsUseCase newInstance(ApolloClient apolloClient, String baseURL) {
    return new ProgramsUseCase(apolloClient, baseURL);
  }
}
