/*
 * Injects a ViewModelProviderFactory into an existing PlaylistFragment through its
 * viewModelProviderFactory field. The factory comes from the Provider given at construction,
 * fetched once per injectMembers call, and the static setter performs the assignment.
 */
package com.calteto.bfm.ui.playlist;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistFragment_MembersInjector implements MembersInjector<PlaylistFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public PlaylistFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<PlaylistFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new PlaylistFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(PlaylistFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  /**
   * Plain field write with no null check; a null factory passed here is stored as is.
   */
  public static void injectViewModelProviderFactory(PlaylistFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
