/*
 * Supplies ContactUseCase objects to Dagger. get() takes an ApolloClient from the held provider,
 * and newInstance passes it to the constructor, giving a new use case on every call.
 */
package com.calteto.bfm.network.usecase;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactUseCase_Factory implements Factory<ContactUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  public ContactUseCase_Factory(Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public ContactUseCase get() {
    return newInstance(apolloClientProvider.get());
  }

  public static ContactUseCase_Factory create(Provider<ApolloClient> apolloClientProvider) {
    return new ContactUseCase_Factory(apolloClientProvider);
  }

  /**
   * Usable without a provider when the caller already holds a client.
   */
  public static ContactUseCase newInstance(ApolloClient apolloClient) {
    return new ContactUseCase(apolloClient);
  }
}
