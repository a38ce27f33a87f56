/*
 * Supplies a ProgramsUseCase to the injection graph by taking an ApolloClient and a base URL
 * string from two providers and passing them to ProgramsModule's companion provideProgramsUseCase.
 * get() and the static provideProgramsUseCase follow the same path, and the static one can be used
 * without a factory instance.
 */
package com.calteto.bfm.ui.programs_screens.programs.di;

import com.apollographql.apollo.ApolloClient;
import com.calteto.bfm.network.usecase.ProgramsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramsModule_Companion_ProvideProgramsUseCaseFactory implements Factory<ProgramsUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<String> baseUrlProvider;

  public ProgramsModule_Companion_ProvideProgramsUseCaseFactory(
      Provider<ApolloClient> apolloClientProvider, Provider<String> baseUrlProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ProgramsUseCase get() {
    return provideProgramsUseCase(apolloClientProvider.get(), baseUrlProvider.get());
  }

  public static ProgramsModule_Companion_ProvideProgramsUseCaseFactory create(
      Provider<ApolloClient> apolloClientProvider, Provider<String> baseUrlProvider) {
    return new ProgramsModule_Companion_ProvideProgramsUseCaseFactory(apolloClientProvider, baseUrlProvider);
  }

  /**
   * If the module method returns null, Dagger's check turns that into a NullPointerException
   * instead of handing it on.
   */
  public static ProgramsUseCase provideProgramsUseCase(ApolloClient apolloClient, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(ProgramsModule.Companion.provideProgramsUseCase(apolloClient, baseUrl));
  }
}
