/*
 * Hands out the OkHttp Interceptor built by NetworkModule.provideLoggingInterceptor. The module
 * field serves get, while the static method lets a caller that already holds a module skip the
 * factory. Both paths go through the same null check.
 */
package com.calteto.bfm.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideLoggingInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static NetworkModule_ProvideLoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideLoggingInterceptorFactory(module);
  }

  public static Interceptor provideLoggingInterceptor(NetworkModule module) {
    // checkNotNullFromProvides rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideLoggingInterceptor());
  }
}
