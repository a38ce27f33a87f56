/*
 * Supplies the Gson instance that NetworkModule.provideGson builds. Each get call asks the module
 * again, and this factory keeps no instance of its own.
 */
package com.calteto.bfm.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static NetworkModule_ProvideGsonFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(NetworkModule module) {
    // A null from the module becomes a NullPointerException instead of a null dependency.
    return Preconditions.checkNotNullFromProvides(module.provideGson());
  }
}
