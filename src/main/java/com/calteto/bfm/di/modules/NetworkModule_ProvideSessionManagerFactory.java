/*
 * Creates the SessionManager from a SharedPreferences instance taken from its provider; the
 * AuthorizationInterceptor and OkHttpClient factories come after it in the chain. create builds
 * the factory once, and each get() resolves SharedPreferences and then calls
 * NetworkModule.provideSessionManager.
 */
package com.calteto.bfm.di.modules;

import android.content.SharedPreferences;

import com.calteto.bfm.network.sessionmanager.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final NetworkModule module;

  /**
   * Holds a provider rather than the preferences themselves, so the lookup happens only when a
   * SessionManager is requested.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NetworkModule_ProvideSessionManagerFactory(NetworkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(module, sharedPreferencesProvider.get());
  }

  public static NetworkModule_ProvideSessionManagerFactory create(NetworkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetworkModule_ProvideSessionManagerFactory(module, sharedPreferencesProvider);
  }

  public static SessionManager provideSessionManager(NetworkModule module,
      SharedPreferences sharedPreferences) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSessionManager(sharedPreferences));
  }
}
