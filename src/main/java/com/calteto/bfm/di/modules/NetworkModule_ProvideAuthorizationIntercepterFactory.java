/*
 * Supplies the AuthorizationInterceptor built by NetworkModule.provideAuthorizationIntercepter
 * from a SessionManager taken from its own provider. It sits between the session-manager factory
 * and the OkHttpClient factory in this chain. create stores the module and the provider, and each
 * get() resolves the provider and invokes the module again.
 */
package com.calteto.bfm.di.modules;

import com.calteto.bfm.network.AuthorizationInterceptor;
import com.calteto.bfm.network.sessionmanager.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthorizationIntercepterFactory implements Factory<AuthorizationInterceptor> {
  private final NetworkModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  public NetworkModule_ProvideAuthorizationIntercepterFactory(NetworkModule module,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AuthorizationInterceptor get() {
    // The SessionManager is fetched when get() is called, not at construction, so providers can be
    // wired before any of them produces a value.
    return provideAuthorizationIntercepter(module, sessionManagerProvider.get());
  }

  public static NetworkModule_ProvideAuthorizationIntercepterFactory create(NetworkModule module,
      Provider<SessionManager> sessionManagerProvider) {
    return new NetworkModule_ProvideAuthorizationIntercepterFactory(module, sessionManagerProvider);
  }

  public static AuthorizationInterceptor provideAuthorizationIntercepter(NetworkModule module,
      SessionManager sessionManager) {
    // A null result from the module becomes an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAuthorizationIntercepter(sessionManager));
  }
}
