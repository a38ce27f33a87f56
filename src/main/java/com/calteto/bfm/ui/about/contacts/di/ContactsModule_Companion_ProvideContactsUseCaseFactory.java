/*
 * Supplies ContactUseCase to Dagger by passing an ApolloClient from the provider to
 * ContactsModule.Companion.provideContactsUseCase. The companion is reached statically, so create
 * keeps only the client provider.
 */
package com.calteto.bfm.ui.about.contacts.di;

import com.apollographql.apollo.ApolloClient;
import com.calteto.bfm.network.usecase.ContactUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsModule_Companion_ProvideContactsUseCaseFactory implements Factory<ContactUseCase> {
  private final Provider<ApolloClient> apolloClientProvider;

  public ContactsModule_Companion_ProvideContactsUseCaseFactory(
      Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public ContactUseCase get() {
    // Each get() fetches a client and calls the companion method again. No result is cached in
    // this factory.
    return provideContactsUseCase(apolloClientProvider.get());
  }

  public static ContactsModule_Companion_ProvideContactsUseCaseFactory create(
      Provider<ApolloClient> apolloClientProvider) {
    return new ContactsModule_Companion_ProvideContactsUseCaseFactory(apolloClientProvider);
  }

  public static ContactUseCase provideContactsUseCase(ApolloClient apolloClient) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(ContactsModule.Companion.provideContactsUseCase(apolloClient));
  }
}
