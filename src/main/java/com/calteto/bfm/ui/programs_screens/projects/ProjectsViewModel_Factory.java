/*
 * Creates ProjectsViewModel instances from a ProjectsUseCase and a base URL string. get() resolves
 * both providers on each call and passes them to newInstance, which calls the constructor.
 */
package com.calteto.bfm.ui.programs_screens.projects;

import com.calteto.bfm.network.usecase.ProjectsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectsViewModel_Factory implements Factory<ProjectsViewModel> {
  private final Provider<ProjectsUseCase> useCaseProvider;

  private final Provider<String> baseURLProvider;

  public ProjectsViewModel_Factory(Provider<ProjectsUseCase> useCaseProvider,
      Provider<String> baseURLProvider) {
    this.useCaseProvider = useCaseProvider;
    this.baseURLProvider = baseURLProvider;
  }

  @Override
  public ProjectsViewModel get() {
    return newInstance(useCaseProvider.get(), baseURLProvider.get());
  }

  public static ProjectsViewModel_Factory create(Provider<ProjectsUseCase> useCaseProvider,
      Provider<String> baseURLProvider) {
    return new ProjectsViewModel_Factory(useCaseProvider, baseURLProvider);
  }

  /**
   * This takes the values directly, for callers that build the view model without going through
   * providers.
   */
  public static ProjectsViewModel newInstance(ProjectsUseCase useCase, String baseURL) {
    return new ProjectsViewModel(useCase, baseURL);
  }
}
