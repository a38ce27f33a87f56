/*
 * Builds NewsViewModel instances on demand. get reads a SharedPreferencesHelper from the stored
 * Provider and hands it to newInstance, which calls the constructor; create is a static shortcut
 * for the constructor.
 */
package com.calteto.bfm.ui.news;

import com.calteto.bfm.utils.SharedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public NewsViewModel_Factory(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public NewsViewModel get() {
    return newInstance(sharedPreferencesHelperProvider.get());
  }

  public static NewsViewModel_Factory create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new NewsViewModel_Factory(sharedPreferencesHelperProvider);
  }

  public static NewsViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper) {
    return new NewsViewModel(sharedPreferencesHelper);
  }
}
