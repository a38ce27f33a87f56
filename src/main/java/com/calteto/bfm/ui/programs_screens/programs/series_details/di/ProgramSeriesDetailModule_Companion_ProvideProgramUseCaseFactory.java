/*
 * Provides a ProgramsUseCase for the series detail screen by reading an ApolloClient and a base
 * URL string from two providers and passing them to ProgramSeriesDetailModule's companion
 * provideProgramUseCase. It yields the same type as the programs factory in the sibling di
 * package, but through a different module method. get() and the static provideProgramUseCase share
 * one route, so the static method works without a factory instance.
 */
package com.calteto.bfm.ui.programs_screens.programs.series_details.di;

import com.apollographql.apollo.ApolloClient;
import com.calteto.bfm.network.usecase.ProgramsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramSeriesDetailModule_Companion_ProvideProgramUseCaseFactory implements Factory<ProgramsUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<String> baseUrlProvider;

  public ProgramSeriesDetailModule_Companion_ProvideProgramUseCaseFactory(
      Provider<ApolloClient> apolloClientProvider, Provider<String> baseUrlProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ProgramsUseCase get() {
    // Each call resolves both providers again before building.
    return provideProgramUseCase(apolloClientProvider.get(), baseUrlProvider.get());
  }

  public static ProgramSeriesDetailModule_Companion_ProvideProgramUseCaseFactory create(
      Provider<ApolloClient> apolloClientProvider, Provider<String> baseUrlProvider) {
    return new ProgramSeriesDetailModule_Companion_ProvideProgramUseCaseFactory(apolloClientProvider, baseUrlProvider);
  }

  /**
   * If the module method returns null, Dagger's check throws a NullPointerException here rather
   * than passing the null on.
   */
  public static ProgramsUseCase provideProgramUseCase(ApolloClient apolloClient, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(ProgramSeriesDetailModule.Companion.provideProgramUseCase(apolloClient, baseUrl));
  }
}
