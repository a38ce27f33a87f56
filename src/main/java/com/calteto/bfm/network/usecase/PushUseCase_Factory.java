/*
 * Supplies PushUseCase objects to Dagger from two providers, one for an ApolloClient and one for
 * SharedPreferences. get() queries both on every call and hands the values to newInstance, which
 * calls the constructor, so each call yields a new PushUseCase.
 */
package com.calteto.bfm.network.usecase;

import android.content.SharedPreferences;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushUseCase_Factory implements Factory<PushUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PushUseCase_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PushUseCase get() {
    // The client provider is asked first and the preferences provider second, since Java evaluates
    // arguments left to right; neither result is cached, so sharing depends on each provider's
    // scope.
    return newInstance(apolloClientProvider.get(), sharedPreferencesProvider.get());
  }

  public static PushUseCase_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PushUseCase_Factory(apolloClientProvider, sharedPreferencesProvider);
  }

  public static PushUseCase newInstance(ApolloClient apolloClient,
      SharedPreferences sharedPreferences) {
    return new PushUseCase(apolloClient, sharedPreferences);
  }
}
