/*
 * Supplies an ApolloClient to the dependency graph by pulling an OkHttpClient from its provider
 * and passing it to NetworkModule.provideApollo. Each get() resolves the client provider and calls
 * the module again, and this factory keeps no cached instance.
 */
package com.calteto.bfm.di.modules;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideApolloFactory implements Factory<ApolloClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideApolloFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApolloClient get() {
    return provideApollo(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideApolloFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideApolloFactory(module, okHttpClientProvider);
  }

  public static ApolloClient provideApollo(NetworkModule module, OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers never receive a null client.
    return Preconditions.checkNotNullFromProvides(module.provideApollo(okHttpClient));
  }
}
