/*
 * Supplies PageUseCase to Dagger by calling AboutModule.Companion.providePagesUseCase with an
 * ApolloClient taken from the provider. No module instance is held, because the method is reached
 * through the static Companion. That is why create needs only the client provider.
 */
package com.calteto.bfm.ui.about.about_station.di;

import com.apollographql.apollo.ApolloClient;
import com.calteto.bfm.network.usecase.PageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AboutModule_Companion_ProvidePagesUseCaseFactory implements Factory<PageUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  public AboutModule_Companion_ProvidePagesUseCaseFactory(
      Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public PageUseCase get() {
    return providePagesUseCase(apolloClientProvider.get());
  }

  public static AboutModule_Companion_ProvidePagesUseCaseFactory create(
      Provider<ApolloClient> apolloClientProvider) {
    return new AboutModule_Companion_ProvidePagesUseCaseFactory(apolloClientProvider);
  }

  public static PageUseCase providePagesUseCase(ApolloClient apolloClient) {
    // A null return from the companion method turns into a NullPointerException here instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(AboutModule.Companion.providePagesUseCase(apolloClient));
  }
}
