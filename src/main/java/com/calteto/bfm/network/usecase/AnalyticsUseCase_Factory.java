/*
 * Supplies AnalyticsUseCase objects to Dagger. get() fetches an ApolloClient from the held
 * provider and passes it to the constructor through newInstance, so each get() builds a new use
 * case.
 */
package com.calteto.bfm.network.usecase;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsUseCase_Factory implements Factory<AnalyticsUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  public AnalyticsUseCase_Factory(Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public AnalyticsUseCase get() {
    return newInstance(apolloClientProvider.get());
  }

  public static AnalyticsUseCase_Factory create(Provider<ApolloClient> apolloClientProvider) {
    return new AnalyticsUseCase_Factory(apolloClientProvider);
  }

  /**
   * Takes a ready client directly, so a caller that already holds an ApolloClient can skip the
   * provider.
   */
  public static AnalyticsUseCase newInstance(ApolloClient apolloClient) {
    return new AnalyticsUseCase(apolloClient);
  }
}
