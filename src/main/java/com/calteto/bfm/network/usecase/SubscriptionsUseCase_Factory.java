/*
 * Supplies SubscriptionsUseCase objects to Dagger from an ApolloClient provider and a base URL
 * string provider. get() queries both on every call and passes them to newInstance, which runs the
 * constructor, so a new SubscriptionsUseCase is built each time.
 */
package com.calteto.bfm.network.usecase;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionsUseCase_Factory implements Factory<SubscriptionsUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<String> baseURLProvider;

  public SubscriptionsUseCase_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<String> baseURLProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.baseURLProvider = baseURLProvider;
  }

  @Override
  public SubscriptionsUseCase get() {
    // Arguments are evaluated left to right, so the client is obtained before the base URL, and
    // both providers are asked again on every call.
    return newInstance(apolloClientProvider.get(), baseURLProvider.get());
  }

  public static SubscriptionsUseCase_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<String> baseURLProvider) {
    return new SubscriptionsUseCase_Factory(apolloClientProvider, baseURLProvider);
  }

  public static SubscriptionsUseCase newInstance(ApolloClient apolloClient, String baseURL) {
    return new SubscriptionsUseCase(apolloClient, baseURL);
  }
}
