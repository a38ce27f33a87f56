/*
 * Provides the PushUseCase binding to Dagger by delegating to the PushServiceModule instance's
 * providePushTokenUseCase. On each get() it resolves an ApolloClient and a SharedPreferences from
 * their providers and hands both, with the stored module, to the static providePushTokenUseCase.
 * That static method rejects a null result.
 */
package com.calteto.bfm.push.di;

import android.content.SharedPreferences;

import com.apollographql.apollo.ApolloClient;
import com.calteto.bfm.network.usecase.PushUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushServiceModule_ProvidePushTokenUseCaseFactory implements Factory<PushUseCase> {
  private final PushServiceModule module;

  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PushServiceModule_ProvidePushTokenUseCaseFactory(PushServiceModule module,
      Provider<ApolloClient> apolloClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.apolloClientProvider = apolloClientProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PushUseCase get() {
    // The ApolloClient is fetched before the SharedPreferences. Nothing is cached here, so every
    // get() calls the module method again.
    return providePushTokenUseCase(module, apolloClientProvider.get(), sharedPreferencesProvider.get());
  }

  public static PushServiceModule_ProvidePushTokenUseCaseFactory create(PushServiceModule module,
      Provider<ApolloClient> apolloClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PushServiceModule_ProvidePushTokenUseCaseFactory(module, apolloClientProvider, sharedPreferencesProvider);
  }

  public static PushUseCase providePushTokenUseCase(PushServiceModule instance,
      ApolloClient apolloClient, SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so this path never hands out a null PushUseCase.
    return Preconditions.checkNotNullFromProvides(instance.providePushTokenUseCase(apolloClient, sharedPreferences));
  }
}
