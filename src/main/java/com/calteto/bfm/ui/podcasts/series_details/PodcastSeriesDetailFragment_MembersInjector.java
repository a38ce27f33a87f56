/*
 * Puts a ViewModelProviderFactory into the viewModelProviderFactory field of an existing
 * PodcastSeriesDetailFragment. The injector keeps one Provider from construction; each
 * injectMembers call takes a value from it and passes it to the static setter, which does the
 * actual assignment and which callers already holding a factory can invoke directly.
 */
package com.calteto.bfm.ui.podcasts.series_details;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodcastSeriesDetailFragment_MembersInjector implements MembersInjector<PodcastSeriesDetailFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public PodcastSeriesDetailFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<PodcastSeriesDetailFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new PodcastSeriesDetailFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(PodcastSeriesDetailFragment instance) {
    // A new provider lookup happens per call; injecting the same fragment twice overwrites the
    // earlier factory.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(PodcastSeriesDetailFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
