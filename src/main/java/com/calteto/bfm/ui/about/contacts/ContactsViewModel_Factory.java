/*
 * Builds ContactsViewModel for Dagger from three providers: a ContactUseCase, a
 * SharedPreferencesHelper and a Gson. get() resolves them in that order and forwards the results
 * to the static newInstance. newInstance calls the constructor with the same argument order.
 */
package com.calteto.bfm.ui.about.contacts;

import com.google.gson.Gson;
import com.calteto.bfm.network.usecase.ContactUseCase;
import com.calteto.bfm.utils.SharedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsViewModel_Factory implements Factory<ContactsViewModel> {
  private final Provider<ContactUseCase> useCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<Gson> gsonProvider;

  public ContactsViewModel_Factory(Provider<ContactUseCase> useCaseProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<Gson> gsonProvider) {
    this.useCaseProvider = useCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ContactsViewModel get() {
    // The arguments follow the constructor order of use case, helper, then Gson. Because all three
    // types differ, a swapped argument fails to compile. The order of the get() calls still
    // decides which provider runs first.
    return newInstance(useCaseProvider.get(), sharedPreferencesHelperProvider.get(), gsonProvider.get());
  }

  public static ContactsViewModel_Factory create(Provider<ContactUseCase> useCaseProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<Gson> gsonProvider) {
    return new ContactsViewModel_Factory(useCaseProvider, sharedPreferencesHelperProvider, gsonProvider);
  }

  public static ContactsViewModel newInstance(ContactUseCase useCase,
      SharedPreferencesHelper sharedPreferencesHelper, Gson gson) {
    // Every call creates a separate view model, and no instance is reused.
    return new ContactsViewModel(useCase, sharedPreferencesHelper, gson);
  }
}
