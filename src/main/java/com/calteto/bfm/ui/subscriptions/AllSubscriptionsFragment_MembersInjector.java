/*
 * Sets the viewModelProviderFactory field of an AllSubscriptionsFragment. injectMembers takes one
 * factory from the stored provider per call and passes it to the static setter. The setter is
 * public, so a ready factory can also be assigned directly, without going through a provider.
 */
package com.calteto.bfm.ui.subscriptions;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllSubscriptionsFragment_MembersInjector implements MembersInjector<AllSubscriptionsFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public AllSubscriptionsFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<AllSubscriptionsFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new AllSubscriptionsFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(AllSubscriptionsFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(AllSubscriptionsFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // Writes the field directly, so the field must be reachable from this package. Repeated calls
    // overwrite the previous factory.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
