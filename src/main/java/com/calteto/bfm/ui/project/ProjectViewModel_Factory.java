/*
 * Builds a ProjectViewModel from a ProjectsUseCase held behind a provider. get() reads the
 * provider and passes the result to newInstance, which calls the constructor.
 */
package com.calteto.bfm.ui.project;

import com.calteto.bfm.network.usecase.ProjectsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectViewModel_Factory implements Factory<ProjectViewModel> {
  private final Provider<ProjectsUseCase> useCaseProvider;

  public ProjectViewModel_Factory(Provider<ProjectsUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ProjectViewModel get() {
    // A new view model is constructed on every call, and nothing is cached in this class.
    return newInstance(useCaseProvider.get());
  }

  public static ProjectViewModel_Factory create(Provider<ProjectsUseCase> useCaseProvider) {
    return new ProjectViewModel_Factory(useCaseProvider);
  }

  public static ProjectViewModel newInstance(ProjectsUseCase useCase) {
    return new ProjectViewModel(useCase);
  }
}
