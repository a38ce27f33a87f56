/*
 * Supplies PageUseCase objects to Dagger. get() obtains an ApolloClient from the held provider and
 * newInstance passes it to the constructor, so each call yields a new PageUseCase.
 */
package com.calteto.bfm.network.usecase;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageUseCase_Factory implements Factory<PageUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  public PageUseCase_Factory(Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public PageUseCase get() {
    return newInstance(apolloClientProvider.get());
  }

  public static PageUseCase_Factory create(Provider<ApolloClient> apolloClientProvider) {
    return new PageUseCase_Factory(apolloClientProvider);
  }

  /**
   * Lets a caller build the use case from a client it already has, bypassing the provider.
   */
  public static PageUseCase newInstance(ApolloClient apolloClient) {
    return new PageUseCase(apolloClient);
  }
}
