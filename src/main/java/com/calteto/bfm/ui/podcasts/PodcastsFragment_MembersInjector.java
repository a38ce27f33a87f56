/*
 * Fills in the viewModelProviderFactory field on a PodcastsFragment after the fragment is created.
 * create and the constructor both just keep the Provider, and injectMembers reads from it and
 * forwards the value to the static setter.
 */
package com.calteto.bfm.ui.podcasts;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodcastsFragment_MembersInjector implements MembersInjector<PodcastsFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public PodcastsFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<PodcastsFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new PodcastsFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(PodcastsFragment instance) {
    // Calling this again replaces the field with whatever the Provider returns at that moment.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(PodcastsFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
