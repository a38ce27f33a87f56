/*
 * Supplies ProjectsUseCase objects to Dagger from an ApolloClient provider and a base URL string
 * provider. get() queries both on every call and passes the results to newInstance, which runs the
 * constructor, so each call returns a separate ProjectsUseCase.
 */
package com.calteto.bfm.network.usecase;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectsUseCase_Factory implements Factory<ProjectsUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<String> baseURLProvider;

  public ProjectsUseCase_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<String> baseURLProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.baseURLProvider = baseURLProvider;
  }

  @Override
  public ProjectsUseCase get() {
    return newInstance(apolloClientProvider.get(), baseURLProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only stores the providers, and neither is queried
   * until get() runs.
   */
  public static ProjectsUseCase_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<String> baseURLProvider) {
    return new ProjectsUseCase_Factory(apolloClientProvider, baseURLProvider);
  }

  public static ProjectsUseCase newInstance(ApolloClient apolloClient, String baseURL) {
    return new ProjectsUseCase(apolloClient, baseURL);
  }
}
