/*
 * Supplies SessionManagerImpl objects to Dagger. get() asks the stored SharedPreferences provider
 * for a value and hands it to newInstance, which runs the constructor, so every call builds a new
 * session manager.
 */
package com.calteto.bfm.network.sessionmanager;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerImpl_Factory implements Factory<SessionManagerImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SessionManagerImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SessionManagerImpl get() {
    // The provider is queried on each call and its result is not cached here, so whether the
    // preferences object is shared depends on how the provider itself is scoped.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static SessionManagerImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SessionManagerImpl_Factory(sharedPreferencesProvider);
  }

  public static SessionManagerImpl newInstance(SharedPreferences sharedPreferences) {
    return new SessionManagerImpl(sharedPreferences);
  }
}
