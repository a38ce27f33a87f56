/*
 * Injects the viewModelProviderFactory field of a ProgramSeriesDetailFragment. injectMembers pulls
 * one factory from the held provider and passes it to the static setter, which assigns the field
 * directly, so the fragment's field must remain accessible from this package.
 */
package com.calteto.bfm.ui.programs_screens.programs.series_details;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramSeriesDetailFragment_MembersInjector implements MembersInjector<ProgramSeriesDetailFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public ProgramSeriesDetailFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<ProgramSeriesDetailFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new ProgramSeriesDetailFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramSeriesDetailFragment instance) {
    // The provider is asked again on each injection, and the fragment has its factory only once
    // this has run.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(ProgramSeriesDetailFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
