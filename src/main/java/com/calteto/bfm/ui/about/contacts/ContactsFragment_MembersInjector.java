/*
 * Writes a ViewModelProviderFactory into ContactsFragment's viewModelProviderFactory field for
 * Dagger. injectMembers asks the provider for one factory per call, and the static
 * injectViewModelProviderFactory assigns it.
 */
package com.calteto.bfm.ui.about.contacts;

import com.calteto.bfm.ui.base.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public ContactsFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<ContactsFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new ContactsFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // A repeated injection replaces the earlier factory with whatever the provider returns now.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(ContactsFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // This is a direct field assignment, so the field must be visible to this class.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
