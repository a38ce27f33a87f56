/*
 * Sets the viewModelProviderFactory field on a ProjectsFragment for Dagger member injection.
 * injectMembers resolves one factory from the stored provider and delegates to the static setter,
 * which writes the field directly, so that field must stay reachable from this package.
 */
package com.calteto.bfm.ui.programs_screens.projects;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectsFragment_MembersInjector implements MembersInjector<ProjectsFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public ProjectsFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<ProjectsFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new ProjectsFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(ProjectsFragment instance) {
    // A fresh get() happens on every injection, and the fragment sees the factory only after this
    // runs.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(ProjectsFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
