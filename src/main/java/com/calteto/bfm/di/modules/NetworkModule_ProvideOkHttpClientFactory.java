/*
 * Builds the OkHttpClient that the Apollo factory consumes from two interceptors: the
 * AuthorizationInterceptor and the Interceptor held by loggingInterceptorProvider. get() resolves
 * both providers in argument order, authorization first, and passes them to
 * NetworkModule.provideOkHttpClient. How they are installed on the client is decided by that
 * module method.
 */
package com.calteto.bfm.di.modules;

import com.calteto.bfm.network.AuthorizationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  /**
   * Typed as the plain okhttp3.Interceptor, unlike the authorization slot, so whatever Interceptor
   * the graph supplies for this parameter lands here.
   */
  private final Provider<Interceptor> loggingInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider) {
    this.module = module;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are resolved on every call, so nothing is cached at this level.
    return provideOkHttpClient(module, authorizationInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, authorizationInterceptorProvider, loggingInterceptorProvider);
  }

  /**
   * Static, so code holding the module and both interceptors can build the client without a
   * factory instance; the non-null check still applies.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule module,
      AuthorizationInterceptor authorizationInterceptor, Interceptor loggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(authorizationInterceptor, loggingInterceptor));
  }
}
