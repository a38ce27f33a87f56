/*
 * Sets the viewModelProviderFactory field of a ProjectFragment from a provider. injectMembers
 * fetches one factory per call and delegates to the static setter, which can also be used directly
 * with a ready value. Until one of them runs, the field keeps whatever value it had.
 */
package com.calteto.bfm.ui.project;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectFragment_MembersInjector implements MembersInjector<ProjectFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public ProjectFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<ProjectFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new ProjectFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(ProjectFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(ProjectFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // Writes the field directly, so the field cannot be private and must be reachable from this
    // package.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
