/*
 * Supplies AuthUseCase objects to Dagger. get() pulls an ApolloClient from the held provider, and
 * newInstance wraps it in a new AuthUseCase, so no instance is reused between calls.
 */
package com.calteto.bfm.network.usecase;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthUseCase_Factory implements Factory<AuthUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  public AuthUseCase_Factory(Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public AuthUseCase get() {
    return newInstance(apolloClientProvider.get());
  }

  /**
   * Static counterpart of the constructor: it only stores the provider and asks it for nothing
   * until get() runs.
   */
  public static AuthUseCase_Factory create(Provider<ApolloClient> apolloClientProvider) {
    return new AuthUseCase_Factory(apolloClientProvider);
  }

  public static AuthUseCase newInstance(ApolloClient apolloClient) {
    return new AuthUseCase(apolloClient);
  }
}
