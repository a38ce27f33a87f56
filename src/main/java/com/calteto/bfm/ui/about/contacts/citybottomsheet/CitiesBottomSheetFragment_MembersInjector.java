/*
 * Injects a ViewModelProviderFactory into CitiesBottomSheetFragment's viewModelProviderFactory
 * field. The provider given to create is asked for one factory per injectMembers call. The static
 * injectViewModelProviderFactory does the assignment and can be used without a provider.
 */
package com.calteto.bfm.ui.about.contacts.citybottomsheet;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CitiesBottomSheetFragment_MembersInjector implements MembersInjector<CitiesBottomSheetFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public CitiesBottomSheetFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<CitiesBottomSheetFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new CitiesBottomSheetFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(CitiesBottomSheetFragment instance) {
    // Repeated calls overwrite the field each time, and the method does not check for an existing
    // value.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(CitiesBottomSheetFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // This is a plain field write, so the field cannot be private.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
