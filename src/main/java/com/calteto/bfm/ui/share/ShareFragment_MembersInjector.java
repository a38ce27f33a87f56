/*
 * Sets the viewModelProviderFactory field of a ShareFragment. injectMembers pulls a factory from
 * the provider each time it runs and delegates to the static setter. The setter is public, so a
 * ready factory can also be assigned directly.
 */
package com.calteto.bfm.ui.share;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareFragment_MembersInjector implements MembersInjector<ShareFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public ShareFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<ShareFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new ShareFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(ShareFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(ShareFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // The field is assigned as is, so it must not be private. A second call replaces the earlier
    // value.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
