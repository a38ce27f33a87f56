/*
 * Supplies an AuthUseCase built from an ApolloClient by delegating to provideAuthUseCase on
 * MainModule's companion object. Each get() resolves the client again and calls that method again.
 */
package com.calteto.bfm.ui.main.di;

import com.apollographql.apollo.ApolloClient;
import com.calteto.bfm.network.usecase.AuthUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_Companion_ProvideAuthUseCaseFactory implements Factory<AuthUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  public MainModule_Companion_ProvideAuthUseCaseFactory(
      Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public AuthUseCase get() {
    return provideAuthUseCase(apolloClientProvider.get());
  }

  public static MainModule_Companion_ProvideAuthUseCaseFactory create(
      Provider<ApolloClient> apolloClientProvider) {
    return new MainModule_Companion_ProvideAuthUseCaseFactory(apolloClientProvider);
  }

  public static AuthUseCase provideAuthUseCase(ApolloClient apolloClient) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so injected code never receives a null AuthUseCase.
    return Preconditions.checkNotNullFromProvides(MainModule.Companion.provideAuthUseCase(apolloClient));
  }
}
