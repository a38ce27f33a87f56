/*
 * Supplies SubscribeUseCase objects to Dagger. get() takes an ApolloClient from the held provider,
 * and newInstance passes it to the constructor, giving a new use case on each call.
 */
package com.calteto.bfm.network.usecase;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeUseCase_Factory implements Factory<SubscribeUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  public SubscribeUseCase_Factory(Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public SubscribeUseCase get() {
    return newInstance(apolloClientProvider.get());
  }

  public static SubscribeUseCase_Factory create(Provider<ApolloClient> apolloClientProvider) {
    return new SubscribeUseCase_Factory(apolloClientProvider);
  }

  /**
   * Usable directly with a ready client when no provider is at hand.
   */
  public static SubscribeUseCase newInstance(ApolloClient apolloClient) {
    return new SubscribeUseCase(apolloClient);
  }
}
