/*
 * Sets the viewModelProviderFactory field on an already constructed NewsFragment. injectMembers
 * pulls a value from the stored Provider and passes it to the static setter, which can also be
 * called directly with a factory already in hand.
 */
package com.calteto.bfm.ui.news;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public NewsFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<NewsFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new NewsFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private, and a second injection overwrites
   * the first value.
   */
  public static void injectViewModelProviderFactory(NewsFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
