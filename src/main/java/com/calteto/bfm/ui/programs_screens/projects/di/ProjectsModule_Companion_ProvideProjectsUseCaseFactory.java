/*
 * Supplies a ProjectsUseCase by taking an ApolloClient and a base URL string from two providers
 * and passing them to ProjectsModule.Companion.provideProjectsUseCase. The instance get() path and
 * the static helper end in that same call, so both apply the same non-null check on the result.
 */
package com.calteto.bfm.ui.programs_screens.projects.di;

import com.apollographql.apollo.ApolloClient;
import com.calteto.bfm.network.usecase.ProjectsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectsModule_Companion_ProvideProjectsUseCaseFactory implements Factory<ProjectsUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<String> baseUrlProvider;

  public ProjectsModule_Companion_ProvideProjectsUseCaseFactory(
      Provider<ApolloClient> apolloClientProvider, Provider<String> baseUrlProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ProjectsUseCase get() {
    // Both providers are asked again on each call, so whether the client and URL are shared or
    // fresh depends on how those providers are scoped.
    return provideProjectsUseCase(apolloClientProvider.get(), baseUrlProvider.get());
  }

  public static ProjectsModule_Companion_ProvideProjectsUseCaseFactory create(
      Provider<ApolloClient> apolloClientProvider, Provider<String> baseUrlProvider) {
    return new ProjectsModule_Companion_ProvideProjectsUseCaseFactory(apolloClientProvider, baseUrlProvider);
  }

  public static ProjectsUseCase provideProjectsUseCase(ApolloClient apolloClient, String baseUrl) {
    // Throws if the module method returns null, so callers of this factory never receive a null
    // use case.
    return Preconditions.checkNotNullFromProvides(ProjectsModule.Companion.provideProjectsUseCase(apolloClient, baseUrl));
  }
}
