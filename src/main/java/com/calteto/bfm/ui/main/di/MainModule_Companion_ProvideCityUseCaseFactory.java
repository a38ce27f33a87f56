/*
 * Supplies a CityUseCase built from an ApolloClient and a String base URL by delegating to
 * provideCityUseCase on MainModule's companion object. Each get() resolves both providers, the
 * client first, and then calls the module method again.
 */
package com.calteto.bfm.ui.main.di;

import com.apollographql.apollo.ApolloClient;
import com.calteto.bfm.network.usecase.CityUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_Companion_ProvideCityUseCaseFactory implements Factory<CityUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  /**
   * A plain String binding; which string it yields is decided where this provider is bound, not in
   * this class.
   */
  private final Provider<String> baseUrlProvider;

  public MainModule_Companion_ProvideCityUseCaseFactory(Provider<ApolloClient> apolloClientProvider,
      Provider<String> baseUrlProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public CityUseCase get() {
    return provideCityUseCase(apolloClientProvider.get(), baseUrlProvider.get());
  }

  public static MainModule_Companion_ProvideCityUseCaseFactory create(
      Provider<ApolloClient> apolloClientProvider, Provider<String> baseUrlProvider) {
    return new MainModule_Companion_ProvideCityUseCaseFactory(apolloClientProvider, baseUrlProvider);
  }

  public static CityUseCase provideCityUseCase(ApolloClient apolloClient, String baseUrl) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // CityUseCase reaching callers.
    return Preconditions.checkNotNullFromProvides(MainModule.Companion.provideCityUseCase(apolloClient, baseUrl));
  }
}
